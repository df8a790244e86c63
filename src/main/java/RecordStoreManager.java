import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreManager
{
	// Class to manage RecordStores.
	
	public RecordStore recordStore = null;
	public String name;
	public int recordCount = 0;
	public int size = 0;
	public int available = 0;
	public boolean enabled = false;
	public boolean isOpen = false;
	

	// @REQUIRE name is used to identify RMS.
	public RecordStoreManager(String theName)
	{
		name = theName;
	}
	
	
	// @REQUIRE nil
	// @ENSURE Open an existing RMS with given name or create a new one.
	public final void open()
	{
		try
		{
		    // The isOpen check makes repeated open() calls do nothing; on failure the flag stays
		    // false.
		    if (!isOpen)
		    {
    			// Passing true creates the store when none exists under this name.
    			recordStore = RecordStore.openRecordStore(name, true);
    			isOpen = true;
    			size = recordStore.getSize();
    			available = recordStore.getSizeAvailable();
    	        System.out.println("Open " + name + ", Size " + size);
		    }
		}

		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
	

	// @REQUIRE nil
	// @ENSURE RMS closed.
	public final void close()
	{
		try
		{
		    if (isOpen)
		    {
		        System.out.println("Close " + name);
		        // The flag is cleared before the calls that can throw, so a failed close still
		        // counts as closed.
		        isOpen = false;
	            // Size and free space are read before closing, because a closed store cannot
	            // report them.
	            size = recordStore.getSize();
	            available = recordStore.getSizeAvailable();
		        recordStore.closeRecordStore();
		    }
		}

        catch (Exception e)
        {
            System.out.println(e.toString());
        }
	}
	

	// @REQUIRE nil
	// @ENSURE Record stored in RMS.
	public final void writeRecord(String record)
	{
	    // Bytes use the platform default encoding.
	    byte[] bytes = record.getBytes();
	    
	    // If RecordStore is open.
		try
		{
		    // Writes to an unopened store are dropped without any message.
		    if (isOpen)
		    {
		        System.out.println("Write " + record);
		    	recordStore.addRecord(bytes, 0, bytes.length);
	            size = recordStore.getSize();
	            available = recordStore.getSizeAvailable();
		    }
		}
		
		catch (RecordStoreException e)
		{
			System.out.println(e.toString());
		}
	}
	
	
    // @REQUIRE nil
    // @ENSURE Records of the open RMS returned in the order written; none when it is closed.
	public final String[] getRecordNames()
	{
		String[] records = new String[0];
		try
		{
			if (isOpen)
			{
				records = new String[recordStore.getNumRecords()];
				for (int i = 0; i < records.length; i++)
				{
					// IDs run from 1 in the order written.
					byte[] bytes = recordStore.getRecord(i + 1);
					records[i] = bytes == null ? "" : new String(bytes);
				}
			}
		}

		catch (RecordStoreException e)
		{
		}
		return(records);
	}
	

	// @REQUIRE nil
    // @ENSURE RMS deleted.
	public final void deleteStore()
	{
		String[] stores = RecordStore.listRecordStores();

		// Deletion runs only while this manager holds the store closed; otherwise it only prints a
		// message.
		if (stores != null)
		{
			try
			{
			    if (!isOpen)
                {
    				System.out.println("Delete " + name);
    			    recordCount = 0;
    				RecordStore.deleteRecordStore(name);
                }
			    else
			    	System.out.println("Still Open");
			}
			
			catch (Exception e)
			{
                System.out.println(e.toString());
			}
		}
		
		else System.out.println("=null");
	}
}
