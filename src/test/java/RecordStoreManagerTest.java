/*
 * Checks a record store named "scores", inside the emulator the canvas test starts, holds records
 * only while open, returns them in write order, and is deleted only once closed.
 */
import static org.junit.Assert.*;

import java.io.*;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;

public class RecordStoreManagerTest
{
	RecordStoreManager store = new RecordStoreManager("scores");
	

	@Before
	public void start() throws Exception
	{
		new VolleyballCanvasTest().start();
	}
	
	
	@Test
	public void recordsWrittenWhileOpenReadBackInOrder() throws Exception
	{
		store.writeRecord("Cleo 3 : 15");
		store.open();
		store.writeRecord("Anna 15 : 9");
		store.writeRecord("Ben 12 : 15");
		assertArrayEquals(new String[] {"Anna 15 : 9", "Ben 12 : 15"}, store.getRecordNames());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		// Closing the underlying store behind the manager makes the next write fail; the test
		// expects the failure text on standard output rather than an exception.
		store.recordStore.closeRecordStore();
		store.writeRecord("Dan 15 : 4");
		assertTrue(out.toString().contains("NotOpen"));
		store.close();
		assertEquals(0, store.getRecordNames().length);
	}
	
	
	@Test
	public void deleteRemovesOnlyClosedStore()
	{
		store.open();
		store.deleteStore();
		assertEquals("scores", RecordStore.listRecordStores()[0]);
		store.close();
		store.deleteStore();
		assertNull(RecordStore.listRecordStores());
	}
}
