package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ResourceReader
{
    // Reads a whole resource into a buffer of i KB that grows by j KB whenever it is full
    public static final byte[] read(String s, int i, int j)
    {
        byte abyte0[] = new byte[i * 1024];
        int k = 0;
        try
        {
            InputStream inputstream = ResourceReader.class.getResourceAsStream(s);
            int l;
            while((l = inputstream.read(abyte0, k, abyte0.length - k)) > 0)
            {
                if((k += l) == abyte0.length)
                {
                    byte abyte1[] = new byte[k + j * 1024];
                    System.arraycopy(abyte0, 0, abyte1, 0, k);
                    abyte0 = abyte1;
                }
            }
            inputstream.close();
        }
        catch(IOException ioexception)
        {
            return null;
        }
        byte abyte2[] = new byte[k];
        System.arraycopy(abyte0, 0, abyte2, 0, k);
        return abyte2;
    }

    // Decodes a double-byte text resource and splits it into its lines, each ended by '\n'
    public static final String[] readLines(String s)
    {
        byte abyte0[] = read(s, 4, 4);
        char ac[] = new char[abyte0.length];
        String s1 = new String(ac, 0, (new GbkDecoder()).decode(abyte0, abyte0.length, ac, 0));
        Vector vector = new Vector();
        int i;
        while((i = s1.indexOf('\n')) != -1)
        {
            vector.addElement(s1.substring(0, i));
            s1 = s1.substring(i + 1);
        }
        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }
}
