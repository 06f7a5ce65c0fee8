/*
 * Stand-in for the Speex codec of the gauss recorder library (JNI over libspeex, not served by any
 * registry). It does not run Speex: encode passes each 16-bit PCM sample through as one byte of
 * G.711 mu-law and decode turns those bytes back into 16-bit PCM. One byte per sample is what the
 * callers size their buffers for (RecordThread encodes a 160-sample frame into 160 bytes), so a
 * 20 ms frame at 8000 Hz stays 160 bytes on the wire and in clip files.
 */
package com.gauss.speex.encode;

public class Speex {

    /**
     * Narrowband frame: 160 samples, 20 ms at 8000 Hz.
     */
    private static final int FRAME_SIZE = 160;
    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    private short[] decodeTable;

    /**
     * Opens the codec; must run before decode.
     */
    public void init() {
        decodeTable = new short[256];
        for (int i = 0; i < 256; i++) {
            int u = ~i & 0xFF;
            int exponent = (u >> 4) & 0x07;
            int sample = (((u & 0x0F) << 3) + BIAS) << exponent;
            decodeTable[i] = (short) ((u & 0x80) != 0 ? BIAS - sample : sample - BIAS);
        }
    }

    public int getFrameSize() {
        return FRAME_SIZE;
    }

    /**
     * Codes size samples of lin, from offset, into encoded.
     *
     * @return the number of bytes written
     */
    public int encode(short[] lin, int offset, byte[] encoded, int size) {
        int count = Math.min(size, Math.min(encoded.length, lin.length - offset));
        for (int i = 0; i < count; i++) {
            int sample = lin[offset + i];
            int sign = (sample >> 8) & 0x80;
            if (sign != 0) {
                sample = -sample;
            }
            if (sample > CLIP) {
                sample = CLIP;
            }
            sample += BIAS;
            int exponent = 7;
            for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
                exponent--;
            }
            int mantissa = (sample >> (exponent + 3)) & 0x0F;
            encoded[i] = (byte) ~(sign | (exponent << 4) | mantissa);
        }
        return count;
    }

    /**
     * Decodes size bytes of encoded into lin.
     *
     * @return the number of samples written
     */
    public int decode(byte[] encoded, short[] lin, int size) {
        int count = Math.min(size, Math.min(encoded.length, lin.length));
        for (int i = 0; i < count; i++) {
            lin[i] = decodeTable[encoded[i] & 0xFF];
        }
        return count;
    }
}
