/*
 * Converts between bytes and Base64 text using two static lookup tables built once in the static
 * initializer: ENCODE_TABLE maps 6-bit values 0..63 to characters, and DECODE_TABLE maps ASCII
 * characters back to those values. encode walks the input in 3-byte groups, turns each group into
 * four characters, and then pads the last 1 or 2 bytes. decode strips whitespace in place, checks
 * the length, decodes every full quad, and handles the last quad on its own so it can check
 * padding and size the result exactly. Both methods return null for null input.
 */
package net.mirerex.afanti.util;

/**
 * Standard Base64 with the "+/" alphabet and '=' padding. encode never inserts line breaks; decode
 * skips spaces, tabs, CR and LF.
 */
public final class Base64 {
    private static char PAD_CHAR = '=';

    private static byte[] DECODE_TABLE = new byte[128];

    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < 128; i++) {
            // 0xff marks a character as invalid; isValidBase64Char relies on this sentinel.
            DECODE_TABLE[i] = (byte) 0xff;
        }
        // Maps 'A'..'Z' to 0..25, so for example 'C' becomes 2.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        // Maps 'a'..'z' to 26..51, so for example 'b' becomes 27.
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        // Maps '0'..'9' to 52..61.
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // The encode table is the inverse, so ENCODE_TABLE[DECODE_TABLE[c]] equals c for every
        // valid character c.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);

        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);

        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);

        }

        ENCODE_TABLE[62] = '+';

        ENCODE_TABLE[63] = '/';

    }

    /**
     * Only these four characters are skipped, and any other space character makes decode return
     * null.
     */
    private static boolean isWhitespace(char c) {

        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');

    }

    private static boolean isPadding(char c) {

        return (c == PAD_CHAR);

    }

    private static boolean isValidBase64Char(char c) {

        // The c < 128 check has to come first, or non-ASCII chars would index past the table.
        return (c < 128 && DECODE_TABLE[c] != (byte) 0xff);

    }

    /**
     * Compacts data in place and returns the count of characters kept; anything past that count is
     * stale.
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;

        }

        int newSize = 0;

        int len = data.length;

        for (int i = 0; i < len; i++) {

            if (!isWhitespace(data[i])) {

                // newSize never passes i, so writing back into the same array never overwrites a
                // character that has not been read yet.
                data[newSize++] = data[i];

            }

        }

        return newSize;

    }

    /**
     * Returns null for a null array and an empty string for an empty one, because then both the
     * group loop and the remainder branches are skipped.
     */
    public static String encode(byte[] raw) {
        String base64 = null;

        if (raw != null) {
            StringBuffer encoded = new StringBuffer();

            int bits;
            // Example: 5 bytes give 40 bits, so there is one full 3-byte group and 16 bits left
            // over.
            bits = (raw.length * 8);

            int nbrTrips = bits / 24;

            int rawIndex = 0;

            for (int i = 0; i < nbrTrips; i++) {
                int b1, b2, b3;

                b1 = raw[rawIndex++];
                b2 = raw[rawIndex++];
                b3 = raw[rawIndex++];

                // l1 and l0 are the low bits of b2 and b1 that carry into the next output
                // character.
                byte l1 = (byte) (b2 & 0x0f);

                byte l0 = (byte) (b1 & 0x03);

                // A negative byte is sign-extended to int, so >>> leaves high bits set. The XOR
                // clears them. Example: byte 0xFF gives index 63.
                byte i0 = ((b1 & 0x80) == 0) ? (byte) (b1 >>> 2)
                        : (byte) ((b1 >>> 2) ^ 0xc0);

                // The same sign correction as i0: for byte 0x80, >>> 4 leaves 0x0FFFFFF8, and the
                // XOR with 0xf0 leaves index 8.
                byte i1 = ((b2 & 0x80) == 0) ? (byte) (b2 >>> 4)
                        : (byte) ((b2 >>> 4) ^ 0xf0);

                byte i2 = ((b3 & 0x80) == 0) ? (byte) (b3 >>> 6)
                        : (byte) ((b3 >>> 6) ^ 0xfc);

                // Worked example: "Man" (0x4D 0x61 0x6E) gives the indexes 19, 22, 5 and 46, which
                // encode to "TWFu".
                encoded.append(ENCODE_TABLE[i0]);
                encoded.append(ENCODE_TABLE[i1 | (l0 << 4)]);


                // l1 << 2 | i2 joins the low nibble of b2 with the top two bits of b3.
                encoded.append(ENCODE_TABLE[l1 << 2 | i2]);
                // Masking with 0x3f takes the low 6 bits directly, so no sign handling is needed
                // here.
                encoded.append(ENCODE_TABLE[b3 & 0x3f]);
            }

            // One leftover byte makes two characters plus "==". Two leftover bytes make three
            // characters plus "=".
            if (bits % 24 == 8) {
                // Example: the byte 'M' (0x4D) gives i0 19 ('T') and l0 1, so l0 << 4 is 16 ('Q'),
                // which produces "TQ==".
                int b1;

                b1 = raw[rawIndex++];

                byte l0 = (byte) (b1 & 0x03);
                byte i0 = ((b1 & 0x80) == 0) ? (byte) (b1 >>> 2)
                        : (byte) ((b1 >>> 2) ^ 0xc0);

                encoded.append(ENCODE_TABLE[i0]);
                encoded.append(ENCODE_TABLE[l0 << 4]);
                encoded.append(PAD_CHAR);
                encoded.append(PAD_CHAR);
            } else if (bits % 24 == 16) {
                int b1, b2;

                b1 = raw[rawIndex++];
                // No increment is needed here because b2 is the last input byte.
                b2 = raw[rawIndex];

                byte l1 = (byte) (b2 & 0x0f);

                byte l0 = (byte) (b1 & 0x03);

                byte i0 = ((b1 & 0x80) == 0) ? (byte) (b1 >>> 2)
                        : (byte) ((b1 >>> 2) ^ 0xc0);

                byte i1 = ((b2 & 0x80) == 0) ? (byte) (b2 >>> 4)
                        : (byte) ((b2 >>> 4) ^ 0xf0);

                encoded.append(ENCODE_TABLE[i0]);
                encoded.append(ENCODE_TABLE[i1 | (l0 << 4)]);

                // Example: "Ma" gives l1 1, so l1 << 2 is 4 ('E'), and the result is "TWE=".
                encoded.append(ENCODE_TABLE[l1 << 2]);
                encoded.append(PAD_CHAR);
            }

            base64 = new String(encoded);
        }

        return base64;

    }

    /**
     * Returns null for a null input, a length not divisible by 4, any invalid character, or
     * nonzero bits under the padding. Whitespace-only input gives an empty array.
     */
    public static byte[] decode(String base64) {
        byte[] raw = null;

        if (base64 != null) {
            // toCharArray gives a fresh array, so removeWhitespace can compact it without touching
            // the caller's string.
            char[] data = base64.toCharArray();

            int len = removeWhitespace(data);

            // Length is counted after removing whitespace, so "TW Fu" is accepted as four
            // characters.
            if (len % 4 != 0) {

                return null;

            }

            int numberQuadruple = (len / 4);

            if (numberQuadruple == 0) {

                return new byte[0];

            }

            // Sized for the unpadded case; the padded branches below copy into a shorter array.
            raw = new byte[numberQuadruple * 3];

            // dataIndex moves four characters per quad, and rawIndex moves three bytes per full
            // quad.
            int dataIndex = 0;

            int rawIndex = 0;


            byte b1, b2, b3, b4, l0, l1;

            int i;

            // All quads except the last are decoded here. '=' fails isValidBase64Char, so padding
            // before the final quad is rejected.
            for (i = 0; i < numberQuadruple - 1; i++) {

                // Validation has to come before the table lookups below, because DECODE_TABLE has
                // only 128 entries.
                if (!isValidBase64Char(data[dataIndex])) {
                    return null;
                }

                if (!isValidBase64Char(data[dataIndex + 1])) {

                    return null;

                }

                if (!isValidBase64Char(data[dataIndex + 2])) {

                    return null;

                }

                if (!isValidBase64Char(data[dataIndex + 3])) {

                    return null;

                }

                b1 = DECODE_TABLE[data[dataIndex++]];

                b2 = DECODE_TABLE[data[dataIndex++]];

                b3 = DECODE_TABLE[data[dataIndex++]];

                b4 = DECODE_TABLE[data[dataIndex++]];


                // Example: "TWFu" gives b1..b4 = 19, 22, 5, 46, so l0 is 19 << 2 | 22 >> 4 = 76 |
                // 1 = 77 ('M').
                l0 = (byte) (b1 << 2);
                // Table values are 0..63, so the >> here cannot pull in sign bits.
                l0 |= b2 >> 4;

                raw[rawIndex++] = l0;

                // Continuing the example, (byte) (22 << 4) is 0x60, and OR-ing in (5 >> 2) & 0x0f
                // = 1 gives 0x61 ('a').
                l1 = (byte) (b2 << 4);
                l1 |= (b3 >> 2) & 0x0f;

                raw[rawIndex++] = l1;

                // The byte cast keeps only b3's low two bits, so 5 << 6 becomes 0x40, and OR-ing
                // in 46 gives 0x6E ('n').
                byte b5 = (byte) (b3 << 6);
                b5 |= b4;

                raw[rawIndex++] = b5;

            }

            // Handle the last four characters
            if (!isValidBase64Char(data[dataIndex])) {

                return null;

            }

            if (!isValidBase64Char(data[dataIndex + 1])) {

                return null;
            }

            b1 = DECODE_TABLE[data[dataIndex++]];
            b2 = DECODE_TABLE[data[dataIndex++]];

            // d3 and d4 are read raw because either may be '=', and they are checked before any
            // table lookup.
            char d3 = data[dataIndex++];
            char d4 = data[dataIndex++];

            if (isValidBase64Char(d3) && isValidBase64Char(d4)) {
                // no padding
                b3 = DECODE_TABLE[d3];
                b4 = DECODE_TABLE[d4];

                // This is the same bit assembly as the loop, written as single expressions.
                raw[rawIndex++] = (byte) (b1 << 2 | b2 >> 4);
                raw[rawIndex++] = (byte) ((b2 & 0x0f) << 4 | (b3 >> 2) & 0x0f);
                raw[rawIndex++] = (byte) (b3 << 6 | b4);
                return raw;
            }

            // "xx==" encodes one byte. For example, "TQ==" decodes to the single byte 'M'.
            if (isPadding(d3) && isPadding(d4)) {
                // two pad characters: the low 4 bits must be zero
                if ((b2 & 0x0f) != 0) {
                    return null;
                }

                // i equals numberQuadruple - 1 after the loop, and rawIndex equals i * 3, so the
                // new byte lands right after the copied ones.
                byte[] newRaw = new byte[i * 3 + 1];

                System.arraycopy(raw, 0, newRaw, 0, i * 3);

                // For "TQ==", b1 is 19 and b2 is 16, so the byte is 76 | 1 = 77 ('M'), and with i
                // equal to 0 nothing was copied before it.
                newRaw[rawIndex] = (byte) (b1 << 2 | b2 >> 4);
                return newRaw;
            }

            // "xxx=" encodes two bytes. "x=x" padding order is refused by the final return null.
            if (!isPadding(d3) && isPadding(d4)) {
                // one pad character: the low 2 bits must be zero
                b3 = DECODE_TABLE[d3];
                // For "TWE=", b3 is 4, whose low two bits are 0, and the two output bytes are 77
                // ('M') and 6 << 4 | 1 = 97 ('a').
                if ((b3 & 0x03) != 0) {
                    return null;
                }

                byte[] newRaw = new byte[i * 3 + 2];

                System.arraycopy(raw, 0, newRaw, 0, i * 3);

                newRaw[rawIndex] = (byte) (b1 << 2 | b2 >> 4);
                newRaw[rawIndex + 1] = (byte) ((b2 & 0x0f) << 4 | (b3 >> 2) & 0x0f);
                return newRaw;
            }

            return null;
        }

        // raw is null here only when base64 was null, because every non-null path returns inside
        // the block.
        return raw;

    }
}
