/*
 * Reads a DER SEQUENCE and a trailing INTEGER from one buffer with DerUtils, and checks that a tag
 * mismatch throws SerializationException without moving the position.
 */
package org.conscrypt.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import org.junit.Test;

public class DerUtilsTest {
    // SEQUENCE { INTEGER 5, OCTET STRING 'hi' }, then INTEGER 300
    private static final byte[] DER = {0x30, 0x07, 0x02, 0x01, 0x05, 0x04, 0x02, 'h', 'i', 0x02, 0x02, 0x01, 0x2c};

    @Test
    public void readsAndSkipsElements() throws Exception {
        ByteBuffer der = ByteBuffer.wrap(DER);
        // Reads from seq go into the sequence's content, while der moves past the whole sequence,
        // so INTEGER 300 is read from der next.
        ByteBuffer seq = DerUtils.readSequence(der);
        DerUtils.skipInteger(seq);
        assertArrayEquals("hi".getBytes(), DerUtils.readOctetString(seq));
        // After the sequence the next tag is INTEGER, not 0x30, so the optional read gives null
        // and must leave der in place for readBigInteger.
        assertNull(DerUtils.readOptionalElement(der, 0x30));
        assertEquals(BigInteger.valueOf(300), DerUtils.readBigInteger(der));
        assertEquals(0, der.remaining());

        ByteBuffer again = ByteBuffer.wrap(DER);
        // The whole element comes back, tag and length included: 1 + 1 + 7 = 9 bytes, leaving the
        // position at 9.
        assertEquals(9, DerUtils.readSequenceElement(again).length);
        assertEquals(9, again.position());
    }

    @Test
    public void wrongTagIsRejectedWithoutMoving() {
        ByteBuffer der = ByteBuffer.wrap(DER);
        assertThrows(SerializationException.class, () -> DerUtils.skipInteger(der));
        assertEquals(0, der.position());
    }
}
