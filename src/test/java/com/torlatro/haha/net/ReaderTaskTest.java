package com.torlatro.haha.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM socket's reads, as PacketReader queues them: a packet that a read ends is handed on at its line end,
 * and the next read's packet starts afresh, also where a read begins with that line end.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTaskTest {

    @Test
    public void aReadThatStartsWithALineEndEndsThePacketBefore() {
        PacketReader reader = new PacketReader(RuntimeEnvironment.getApplication());
        PacketReader.packetQueue.add("abc");
        new ReaderTask(reader).run();
        PacketReader.packetQueue.add("\r\ndef");
        new ReaderTask(reader).run();
        assertEquals("def", reader.buffer.toString());
    }
}
