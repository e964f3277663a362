/*
 * Empties the shared batch queue on a background thread and saves each non-empty batch in one
 * call. Messages are copied and the list is cleared under the batches lock, so drainPending, which
 * skips empty lists, cannot append to a list that has already been taken for saving.
 */
package com.torlatro.haha.cache;

import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MsgUtils;

import java.util.ArrayList;
import java.util.List;

class FlushBatchTask implements Runnable {

	final MsgPacketWorker worker;
	
	FlushBatchTask(MsgPacketWorker worker){
		this.worker = worker;
	}
	
	@Override
	public void run() {
		while (MsgPacketWorker.batches.size() > 0) {
			List<MsgV3> batchItems = MsgPacketWorker.batches.remove();
			if (batchItems.size() > 0) {
				 List<MsgV3> allItems = new ArrayList<MsgV3>();
				 synchronized (MsgPacketWorker.batches) {
					 allItems.addAll(batchItems);
					 batchItems.clear();
				 }
				 MsgUtils.saveReceivedMsgs(allItems);
			}
		}
		//等待所有batchItems批量处理完成；结束时才到的批次再开一轮
		synchronized (MsgPacketWorker.batches) {
			// startFlushing does nothing while flushing is true, so the flag has to be cleared
			// before the recheck can start another task.
			worker.flushing = false;
			if (MsgPacketWorker.batches.size() > 0) {
				worker.startFlushing();
			}
		}
	}
}
