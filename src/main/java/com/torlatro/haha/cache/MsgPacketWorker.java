/*
 * Groups incoming messages into conversation batches and saves each batch in bulk. enqueue sends
 * content types 11 and 12 to a single-message task. Other messages wait in a bounded pending
 * queue, and drainPending moves each one into the first batch whose head canBatch accepts. If no
 * batch accepts it, the message starts a new batch, which also starts the flush task when none is
 * running.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.ImLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 将收到的消息按会话分批，再批量入库
 */
public class MsgPacketWorker {

   static MsgPacketWorker instance;

   static LinkedBlockingQueue<List<MsgV3>> batches = new LinkedBlockingQueue<List<MsgV3>>();
   static boolean draining = false;
   /**
    * Holds at most 100 messages; put in enqueue blocks while the queue is full.
    */
   static LinkedBlockingQueue<MsgV3> pendingMsgs = new LinkedBlockingQueue<MsgV3>(100);

   boolean flushing = false;

   private MsgPacketWorker(){
   }

   public static MsgPacketWorker getInstance(){
      if(instance == null){
         instance = new MsgPacketWorker();
      }

      return instance;
   }

   private void dispatchSingle(final MsgV3 msg){
      BackgroundExecutor.execute(new SingleMsgTask(this, msg));
   }

   private void drainPending(){
      if(!draining){
         draining = true;
         while (pendingMsgs.size() > 0){
            MsgV3 msgPacket = pendingMsgs.remove();
            boolean added = false;
            // FlushBatchTask takes a batch's messages and ends under the same lock
            synchronized (batches){
               for(List<MsgV3> items : batches){
                  // Only a batch's first message is compared, so every message in a batch matches
                  // that batch's head.
                  if(items.size() > 0 && this.canBatch(items.get(0), msgPacket)){
                     items.add(msgPacket);
                     added = true;
                  }
                  if(added){
                     break;
                  }
               }

               if(!added){
                  List<MsgV3> items = new ArrayList<MsgV3>();
                  items.add(msgPacket);
                  batches.add(items);

                  // flushing is read under the batches lock, the same lock FlushBatchTask clears
                  // it under, so a batch added just as the task ends is still flushed.
                  if(!flushing){
                     startFlushing();
                  }
               }
            }

         }

         draining = false;
      }
   }

   void startFlushing(){
      if(!flushing){
         flushing = true;
         ResourceDownloader.getInstance().execute(new FlushBatchTask(this));
      }
   }

   public void reset(){
      pendingMsgs.clear();
      batches.clear();
      // Clearing instance makes the next getInstance build a fresh worker with flushing false; the
      // static queues outlive the instance, so they are emptied here.
      instance = null;
   }

   public void enqueue(final MsgV3 msgPacket){

      if(msgPacket.getContent_type() == 11
         || msgPacket.getContent_type() == 12){
         ImLogger.logMessage("MsgV3PacketWorker", "single processSingleMsg " + msgPacket.toString());
         this.dispatchSingle(msgPacket);
      }else{
         try{
            ImLogger.logMessage("MsgV3PacketWorker", msgPacket.toString());
            pendingMsgs.put(msgPacket);

            if(!draining){
               drainPending();
            }
         }catch (InterruptedException e){
            e.printStackTrace();
         }
      }


   }

   boolean canBatch(MsgV3 first,MsgV3 second){
      if(first == null || second == null){
         return false;
      }
      if(first.getMsg_biz_type() != second.getMsg_biz_type()){
         return false;
      }

      // Type 5 also needs the same recipient. Type 6 needs the same sender and recipient when the
      // directions match, or the two swapped when they differ, so a message from 1 to 2 pairs with
      // a reverse-direction message from 2 to 1. Any other type batches whenever the types are
      // equal.
      if(first.getMsg_biz_type() == 5){
         if(first.getMsg_to() != second.getMsg_to()){
            return false;
         }
      }else if(first.getMsg_biz_type() == 6){
         if(first.getMsg_sendorreceive() == second.getMsg_sendorreceive()){
            if(first.getMsg_from() != second.getMsg_from() || first.getMsg_to() != second.getMsg_to()){
               return false;
            }
         }else{
            if(first.getMsg_from() != second.getMsg_to() || first.getMsg_to() != second.getMsg_from()){
               return false;
            }
         }
      }


      return true;

   }
}
