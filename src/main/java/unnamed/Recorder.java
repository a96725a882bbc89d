package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps an entry's block, offset and text in a record, so that the next start opens the list there.
 */
public final class Recorder
{
    private RecordStore recordStore;

    public Recorder()
        throws RecordStoreException
    {
        recordStore = RecordStore.openRecordStore("lastentry", true);
    }

    // Writes record i, adding it when the store has none yet
    public final void record(int i, TextPosition textposition, String s)
    {
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeShort(textposition.block);
            dataoutputstream.writeShort(textposition.offset);
            dataoutputstream.writeUTF(s);
            byte abyte0[] = bytearrayoutputstream.toByteArray();
            if(recordStore.getNextRecordID() > i)
            {
                recordStore.setRecord(i, abyte0, 0, abyte0.length);
            } else
            {
                recordStore.addRecord(abyte0, 0, abyte0.length);
            }
        }
        catch(Exception exception)
        {
            System.out.println(exception.getMessage());
        }
    }

    // Reads record i into textposition and returns its text, or null when there is none
    public final String read(int i, TextPosition textposition)
    {
        try
        {
            DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(recordStore.getRecord(i)));
            textposition.block = datainputstream.readShort();
            textposition.offset = datainputstream.readShort();
            return datainputstream.readUTF();
        }
        catch(Exception exception)
        {
            return null;
        }
    }
}
