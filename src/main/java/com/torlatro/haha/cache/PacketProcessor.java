/*
 * Splits a raw text chunk into lines and hands each line to a ProcessPacketTask on
 * ResourceDownloader, decrypting it first when ImClient.encryptEnabled is set.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.net.ImClient;
import com.torlatro.haha.util.ImLogger;
import com.torlatro.haha.util.MoneyFormatter;

public class PacketProcessor {


   static PacketProcessor instance;

   public static PacketProcessor getInstance(){
      if(instance == null){
         instance = new PacketProcessor();
      }

      return instance;
   }

   private void processPacket(String packet){
      String packetInfo;
		/*通信加密，内容解密*/
      if(ImClient.encryptEnabled){

         try{
            // A line that fails to decrypt is dropped after its stack trace is printed; the other
            // lines still go through.
            packetInfo = MoneyFormatter.decrypt(packet);
         }catch (Exception e){
            e.printStackTrace();
            return;
         }
         ImLogger.logMessage("PacketProcessPoolWorker", "receive packetInfo：" + packetInfo);
      }else{
         packetInfo = packet;
      }
		
      ResourceDownloader.getInstance().execute(new ProcessPacketTask(this, packetInfo));
   }

   public void processPackets(String packets){
      // The pattern splits on each \n or \r separately, so a \r\n ending yields an empty string
      // between them that is also processed.
      for(String item : packets.split("\n|\r")){
         processPacket(item);
      }
   }


}
