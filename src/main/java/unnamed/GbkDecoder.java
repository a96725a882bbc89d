/*
 * Turns double-byte encoded text into Java chars through a 13502-entry table. The table is static,
 * so the resource is read by the first constructor call and later instances reuse it. decode
 * passes single bytes below 160 through and maps each lead and trail byte pair to a table index.
 */
package unnamed;

public final class GbkDecoder
{
    private static short codeTable[];

    public GbkDecoder()
    {
        if(codeTable != null)
        {
            return;
        }
        codeTable = new short[13502];
        byte bytes[] = ResourceReader.read("/res/unicode/unicode.tbl", 30, 50);
        for(int i = 0; i < 13502; i++)
        {
            // Each entry is two bytes, high byte first: 0x4E and 0x00 give 0x4E00.
            codeTable[i] = (short)(((bytes[i * 2] & 0xff) << 8) + (bytes[i * 2 + 1] & 0xff));
        }

    }

    // Converts double-byte text to chars through the code table; bytes below 160 pass through
    public final int decode(byte data[], int i, char chars[], int j)
    {
        // i is the byte count, and the return value is the number of chars written.
        int k = 0;
        int l = 0;
        while(k < i) 
        {
            int i1;
            if(((i1 = data[k] & 0xff)) < 160)
            {
                chars[l++] = (char)i1;
                k++;
                continue;
            }
            int j1 = (data[k + 1] & 0xff);
            k += 2;
            if(i1 == 254)
            {
                chars[l++] = ';';
                continue;
            }
            int k1;
            // Lead 161 with trail 64 gives index 0; trail 161 gives 97 - 34 = 63. Lead 254 yields
            // ';', and an index outside the table writes nothing; both still consume two bytes.
            if(i1 <= 163)
            {
                k1 = (i1 - 161) * 157 + (j1 - 64);
                if(j1 > 127)
                {
                    k1 = k1 - 34;
                }
            } else
            if(i1 <= 198)
            {
                k1 = (i1 - 164) * 157 + (j1 - 64) + 408;
                if(j1 > 127)
                {
                    k1 = k1 - 34;
                }
            } else
            {
                k1 = (i1 - 164) * 157 + (j1 - 64) + 408;
                if(j1 > 127)
                {
                    k1 = k1 - 34;
                }
                // Lead 199 with trail 64 gives 35 * 157 + 408 = 5903, pulled back to 5495.
                if(k1 >= 5495)
                {
                    k1 -= 408;
                }
            }
            if(k1 >= 0 && k1 < 13502)
            {
                chars[l++] = (char)codeTable[k1];
            }

        }
        return l;
    }
}
