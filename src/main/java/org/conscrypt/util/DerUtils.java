/*
 * Reads single DER elements from a ByteBuffer whose position sits at the start of an element.
 * readTag and readLength parse the header and check that the content fits in the remaining bytes.
 * readContent then returns a slice over the content and moves the position past it, while
 * readElement copies the whole encoding, header included. The typed readers and skip methods build
 * on readContent, and OID values are decoded from base-128 subidentifiers. Only one-byte tags and
 * lengths of at most four octets are accepted, and a header error leaves the position unchanged.
 */
package org.conscrypt.util;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utilities for parsing DER-encoded X.509 (ASN.1) structures. This class may
 * only be used for limited parsing of X.509 structures.
 */
public final class DerUtils {
  /**
   * Tag bytes include the constructed bit, so a sequence must begin with 0x30 and a set with 0x31.
   */
  private static final int TAG_INTEGER = 0x02;
  private static final int TAG_OCTET_STRING = 0x04;
  private static final int TAG_OID = 0x06;
  private static final int TAG_RELATIVE_OID = 0x0D;
  private static final int TAG_SEQUENCE = 0x30;
  private static final int TAG_SET = 0x31;
  public static final int TAG_CONTEXT_EXPLICIT_0 = 0xA0;

  private DerUtils() {}

  public static byte[] readSequenceElement(ByteBuffer der) throws SerializationException {
    return readElement(der, TAG_SEQUENCE);
  }

  /**
   * Attempts to skip the next "Sequence" element from {@link ByteBuffer}.
   *
   * @param der The {@link ByteBuffer} containing DER-encoded data.
   */
  public static void skipSequence(ByteBuffer der) throws SerializationException {
    skipElement(der, TAG_SEQUENCE);
  }

  public static ByteBuffer readSequence(ByteBuffer der) throws SerializationException {
    return readContent(der, TAG_SEQUENCE);
  }

  public static ByteBuffer readSet(ByteBuffer der) throws SerializationException {
    return readContent(der, TAG_SET);
  }

  /**
   * Skips an INTEGER value.
   *
   * @param der The {@link ByteBuffer} containing DER-encoded data.
   */
  public static void skipInteger(ByteBuffer der) throws SerializationException {
    skipElement(der, TAG_INTEGER);
  }

  /**
   * Peeks with an absolute get, which does not move the position; on an empty buffer or a
   * different tag it returns null and leaves the buffer untouched.
   */
  public static byte[] readOptionalElement(ByteBuffer der, int tag) throws SerializationException {
    if (!der.hasRemaining()) {
      return null;
    }

    int nextTag = Byte.toUnsignedInt(der.get(der.position()));
    if (nextTag == tag) {
      return readElement(der, tag);
    }

    return null;
  }

  public static byte[] readElement(ByteBuffer der, int expectedTag) throws SerializationException {
    int startPosition = der.position();

    int length;
    try {
      int actualTag = readTag(der);
      if (actualTag != expectedTag) {
        throw new SerializationException(
            "Wrong DER tag, expected " + expectedTag + ", got " + actualTag);
      }

      length = readLength(der);
    } catch (SerializationException e) {
      ((Buffer) der).position(startPosition);
      throw e;
    }

    // Header size plus content size: for bytes 30 03 02 01 05 the header ends two bytes after the
    // start and length is 3, so five bytes are copied from the rewound start and the position ends
    // just past the element.
    byte[] output = new byte[der.position() - startPosition + length];
    ((Buffer) der).position(startPosition);
    der.get(output);
    return output;
  }

  /**
   * Skips the element which matches the given tag
   * Note: This will throw if the specified tag doesn't match the next tag.
   */
  public static void skipElement(ByteBuffer der, int expectedTag) throws SerializationException {
    readContent(der, expectedTag);
  }

  /**
   * Reads the content octets of a DER element.
   * Returns a view of the content octets without copying them.
   * Note: This will throw if the specified tag doesn't match the next tag.
   */
  public static ByteBuffer readContent(ByteBuffer der, int expectedTag)
      throws SerializationException {
    int startPosition = der.position();
    int length;
    try {
      int actualTag = readTag(der);
      if (actualTag != expectedTag) {
        throw new SerializationException(
            "Wrong DER tag, expected " + expectedTag + ", got " + actualTag);
      }
      length = readLength(der);
    } catch (SerializationException e) {
      ((Buffer) der).position(startPosition);
      throw e;
    }
    // The slice starts right after the header and shares storage with der. readLength already
    // checked that length fits, so the limit and the advance stay within bounds.
    ByteBuffer content = der.slice();
    ((Buffer) content).limit(length);
    ((Buffer) der).position(der.position() + length);
    return content;
  }

  /** Reads a DER INTEGER as a BigInteger. */
  public static BigInteger readBigInteger(ByteBuffer der) throws SerializationException {
    ByteBuffer value = readContent(der, TAG_INTEGER);
    // der has already been advanced past the element, so the checks below throw with the position
    // moved, unlike header errors.
    if (!value.hasRemaining()) {
      throw new SerializationException("Empty DER INTEGER");
    }
    byte[] encoded = remainingBytesToArray(value);
    // A leading 00 or FF is allowed only when the next byte's top bit differs, since otherwise it
    // adds nothing to the two's-complement value: 00 7F is rejected, while 00 80 is kept and
    // yields 128.
    if (encoded.length > 1
        && ((encoded[0] == 0x00 && (encoded[1] & 0x80) == 0)
            || (encoded[0] == (byte) 0xFF && (encoded[1] & 0x80) != 0))) {
      throw new SerializationException("Non-minimal DER INTEGER encoding");
    }
    return new BigInteger(encoded);
  }

  /** Reads a DER OBJECT IDENTIFIER as dotted-decimal string. */
  public static String readOid(ByteBuffer der) throws SerializationException {
    ByteBuffer oidContent = readContent(der, TAG_OID);

    long firstSubId = readBase128SubIdentifier(oidContent);
    // The first subidentifier packs two arcs as 40 times the first plus the second, with the first
    // arc capped at 2: 2A (42) gives 1.2, and 88 37 (1079) gives 2.999.
    long firstArc = Math.min(2, firstSubId / 40);
    StringBuilder oid = new StringBuilder();
    oid.append(firstArc).append('.').append(firstSubId - 40 * firstArc);
    while (oidContent.hasRemaining()) {
      oid.append('.').append(readBase128SubIdentifier(oidContent));
    }
    return oid.toString();
  }

  public static byte[] readRelativeOidBytes(ByteBuffer der) throws SerializationException {
    ByteBuffer oidContent = readContent(der, TAG_RELATIVE_OID);
    // The do-while makes empty content fail as truncated. Every subidentifier is decoded, so a
    // dangling continuation byte is rejected before the slice is rewound to its start and copied.
    do {
      readBase128SubIdentifier(oidContent);
    } while (oidContent.hasRemaining());
    ((Buffer) oidContent).rewind();
    return remainingBytesToArray(oidContent);
  }

  /** Formats DER RELATIVE-OID content bytes as dotted-decimal notation. */
  public static String formatRelativeOid(byte[] relativeOidBytes) throws SerializationException {
    if (relativeOidBytes == null || relativeOidBytes.length == 0) {
      throw new SerializationException("Empty RELATIVE-OID bytes");
    }
    ByteBuffer bytes = ByteBuffer.wrap(relativeOidBytes);
    StringBuilder result = new StringBuilder();
    while (bytes.hasRemaining()) {
      if (result.length() > 0) {
        result.append('.');
      }
      // Subidentifiers are appended in order with dots between them, so bytes 01 81 00 format as
      // 1.128.
      result.append(readBase128SubIdentifier(bytes));
    }
    return result.toString();
  }

  private static long readBase128SubIdentifier(ByteBuffer der) throws SerializationException {
    boolean firstOctet = true;
    long result = 0;
    while (der.hasRemaining()) {
      int octet = Byte.toUnsignedInt(der.get());
      // A first octet of 0x80 contributes only leading zero bits, which the minimal encoding
      // forbids.
      if (firstOctet && octet == 0x80) {
        throw new SerializationException("Non-minimal base-128 OID component");
      }
      // Checked before shifting: if any of bits 56 to 62 is already set, a further 7-bit shift
      // would exceed 63 bits.
      if ((result & 0x7fL << 56) != 0) {
        throw new SerializationException("OID component exceeds 63 bits");
      }
      result = (result << 7) | (octet & 0x7f);
      if ((octet & 0x80) == 0) {
        return result;
      }
      firstOctet = false;
    }
    // Reached when the bytes run out while the last octet still had its continuation bit set, or
    // when the buffer was empty to begin with.
    throw new SerializationException("Truncated base-128 OID component");
  }

  /**
   * Extracts the octets of a DER OCTET STRING from the current position. On success the position is
   * advanced past the OCTET STRING element.
   */
  public static byte[] readOctetString(ByteBuffer der) throws SerializationException {
    ByteBuffer content = readContent(der, TAG_OCTET_STRING);
    return remainingBytesToArray(content);
  }

  private static byte[] remainingBytesToArray(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    return bytes;
  }

  /**
   * Parses a complete DER OCTET STRING from bytes and returns its content.
   */
  public static byte[] readOctetString(byte[] derOctetString) throws SerializationException {
    if (derOctetString == null) {
      throw new SerializationException("Input is null");
    }
    ByteBuffer derOctetStringBuffer = ByteBuffer.wrap(derOctetString);
    byte[] octets = readOctetString(derOctetStringBuffer);
    if (derOctetStringBuffer.hasRemaining()) {
      throw new SerializationException("Trailing data after DER OCTET STRING");
    }
    return octets;
  }

  private static int readTag(ByteBuffer der) throws SerializationException {
    if (!der.hasRemaining()) {
      throw new SerializationException("Unexpected end of DER encoding");
    }
    int tag = 0xFF & der.get();
    // All five low bits set marks the multi-byte tag form, so every accepted tag is the single
    // byte just read.
    if ((tag & 0x1F) == 0x1F) {
      throw new SerializationException("High tag number form not supported");
    }
    return tag;
  }

  private static int readLength(ByteBuffer der) throws SerializationException {
    if (!der.hasRemaining()) {
      throw new SerializationException("Unexpected end of DER encoding");
    }

    int length = 0xFF & der.get();
    // Below 0x80 the byte is the length itself; otherwise its low seven bits count the length
    // octets that follow.
    if (length < 0x80) {
      return readShortFormLength(der, length);
    }
    return readLongFormLength(der, length);
  }

  private static int readShortFormLength(ByteBuffer der, int length) throws SerializationException {
    if (der.remaining() < length) {
      throw new SerializationException("DER element length exceeds data bounds");
    }
    return length;
  }

  private static int readLongFormLength(ByteBuffer der, int length) throws SerializationException {
    int octets = length & 0x7F;
    // Allows one to four length octets, and only if that many bytes remain, so at most 32 bits are
    // accumulated.
    if (octets == 0 || octets > Integer.BYTES || der.remaining() < octets) {
      throw new SerializationException("Invalid DER length encoding");
    }

    length = 0;
    for (int i = 0; i < octets; i++) {
      length = (length << Byte.SIZE) | Byte.toUnsignedInt(der.get());
    }

    // Long form is minimal only for values of 0x80 and up whose first octet is non-zero, so 81 7F
    // and 82 00 FF are rejected. A four-octet value with its top bit set has become negative and
    // fails here too.
    if (length < 0x80 || length < (1 << ((octets - 1) * Byte.SIZE))) {
      throw new SerializationException("Non-minimal DER length encoding");
    }

    // Guarantees the content lies within the remaining bytes, which readContent and readElement
    // rely on when they slice and copy.
    if (length < 0 || der.remaining() < length) {
      throw new SerializationException("DER element length exceeds data bounds");
    }
    return length;
  }
}
