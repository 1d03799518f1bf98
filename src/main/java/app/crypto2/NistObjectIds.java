/*
 * Builds a tree of ASN.1 object identifiers from one root arc, and derives each constant from an
 * earlier one by appending a numeric arc with branch. Interface fields are implicitly public
 * static final and are initialised top to bottom when the interface is first used, so every parent
 * must stay declared above its children. Each reference is qualified with the interface name, so
 * the compiler accepts a forward reference; that reference would read null and throw during
 * initialisation.
 */
package app.crypto2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface NistObjectIds {
    /**
     * Root of every identifier below, so its dotted string is the prefix that all of them share.
     */
    ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");
    /**
     * branch appends one arc to its receiver, so this is the root plus ".2", and sha256 below
     * becomes "2.16.840.1.101.3.4.2.1".
     */
    ASN1ObjectIdentifier hashAlgorithms = NistObjectIds.nistAlgorithm.branch("2");
    ASN1ObjectIdentifier sha256 = NistObjectIds.hashAlgorithms.branch("1");
    ASN1ObjectIdentifier sha384 = NistObjectIds.hashAlgorithms.branch("2");
    ASN1ObjectIdentifier sha512 = NistObjectIds.hashAlgorithms.branch("3");
    ASN1ObjectIdentifier sha224 = NistObjectIds.hashAlgorithms.branch("4");
    ASN1ObjectIdentifier sha512_224 = NistObjectIds.hashAlgorithms.branch("5");
    ASN1ObjectIdentifier sha512_256 = NistObjectIds.hashAlgorithms.branch("6");
    ASN1ObjectIdentifier sha3_224 = NistObjectIds.hashAlgorithms.branch("7");
    ASN1ObjectIdentifier sha3_256 = NistObjectIds.hashAlgorithms.branch("8");
    ASN1ObjectIdentifier sha3_384 = NistObjectIds.hashAlgorithms.branch("9");
    ASN1ObjectIdentifier sha3_512 = NistObjectIds.hashAlgorithms.branch("10");
    ASN1ObjectIdentifier shake128 = NistObjectIds.hashAlgorithms.branch("11");
    ASN1ObjectIdentifier shake256 = NistObjectIds.hashAlgorithms.branch("12");
    ASN1ObjectIdentifier hmacSha3_224 = NistObjectIds.hashAlgorithms.branch("13");
    ASN1ObjectIdentifier hmacSha3_256 = NistObjectIds.hashAlgorithms.branch("14");
    ASN1ObjectIdentifier hmacSha3_384 = NistObjectIds.hashAlgorithms.branch("15");
    ASN1ObjectIdentifier hmacSha3_512 = NistObjectIds.hashAlgorithms.branch("16");
    /**
     * These four are named only by their arc numbers, 17 to 20, under hashAlgorithms.
     */
    ASN1ObjectIdentifier hashAlgorithm17 = NistObjectIds.hashAlgorithms.branch("17");
    ASN1ObjectIdentifier hashAlgorithm18 = NistObjectIds.hashAlgorithms.branch("18");
    ASN1ObjectIdentifier hashAlgorithm19 = NistObjectIds.hashAlgorithms.branch("19");
    ASN1ObjectIdentifier hashAlgorithm20 = NistObjectIds.hashAlgorithms.branch("20");
    /**
     * Second child of the root with arc ".1", so aes128Ecb below is "2.16.840.1.101.3.4.1.1".
     */
    ASN1ObjectIdentifier aesAlgorithms = NistObjectIds.nistAlgorithm.branch("1");
    ASN1ObjectIdentifier aes128Ecb = NistObjectIds.aesAlgorithms.branch("1");
    ASN1ObjectIdentifier aes128Cbc = NistObjectIds.aesAlgorithms.branch("2");
    ASN1ObjectIdentifier aes128Ofb = NistObjectIds.aesAlgorithms.branch("3");
    ASN1ObjectIdentifier aes128Cfb = NistObjectIds.aesAlgorithms.branch("4");
    ASN1ObjectIdentifier aes128Gcm = NistObjectIds.aesAlgorithms.branch("5");
    ASN1ObjectIdentifier aes192Ecb = NistObjectIds.aesAlgorithms.branch("6");
    ASN1ObjectIdentifier aes192Cbc = NistObjectIds.aesAlgorithms.branch("7");
    ASN1ObjectIdentifier aes192Ofb = NistObjectIds.aesAlgorithms.branch("8");
    /**
     * Arcs under aesAlgorithms are not contiguous: they run 1 to 8, then 21 to 28, then 41 to 48.
     * Before adding a constant, check that its arc is not already used, or two names will hold
     * equal identifiers.
     */
    ASN1ObjectIdentifier aes256Ecb = NistObjectIds.aesAlgorithms.branch("21");
    ASN1ObjectIdentifier aes256Cbc = NistObjectIds.aesAlgorithms.branch("22");
    ASN1ObjectIdentifier aes256Ofb = NistObjectIds.aesAlgorithms.branch("23");
    ASN1ObjectIdentifier aes256Cfb = NistObjectIds.aesAlgorithms.branch("24");
    ASN1ObjectIdentifier aes256Gcm = NistObjectIds.aesAlgorithms.branch("25");
    ASN1ObjectIdentifier aes256Ccm = NistObjectIds.aesAlgorithms.branch("26");
    ASN1ObjectIdentifier aes256Wrap = NistObjectIds.aesAlgorithms.branch("27");
    ASN1ObjectIdentifier aes256Ctr = NistObjectIds.aesAlgorithms.branch("28");
    /**
     * Eight consecutive arcs, 41 to 48, each named only by its number.
     */
    ASN1ObjectIdentifier aesReserved41 = NistObjectIds.aesAlgorithms.branch("41");
    ASN1ObjectIdentifier aesReserved42 = NistObjectIds.aesAlgorithms.branch("42");
    ASN1ObjectIdentifier aesReserved43 = NistObjectIds.aesAlgorithms.branch("43");
    ASN1ObjectIdentifier aesReserved44 = NistObjectIds.aesAlgorithms.branch("44");
    ASN1ObjectIdentifier aesReserved45 = NistObjectIds.aesAlgorithms.branch("45");
    ASN1ObjectIdentifier aesReserved46 = NistObjectIds.aesAlgorithms.branch("46");
    ASN1ObjectIdentifier aesReserved47 = NistObjectIds.aesAlgorithms.branch("47");
    ASN1ObjectIdentifier aesReserved48 = NistObjectIds.aesAlgorithms.branch("48");
    ASN1ObjectIdentifier dsaAlgorithms = NistObjectIds.nistAlgorithm.branch("3");
    /**
     * This is the same object as dsaAlgorithms, not a new branch, so the two names can be used
     * interchangeably and dsaSignature1 is "2.16.840.1.101.3.4.3.1".
     */
    ASN1ObjectIdentifier dsaSignatures = NistObjectIds.dsaAlgorithms;
    ASN1ObjectIdentifier dsaSignature1 = NistObjectIds.dsaSignatures.branch("1");
    ASN1ObjectIdentifier dsaSignature2 = NistObjectIds.dsaSignatures.branch("2");
    ASN1ObjectIdentifier dsaSignature3 = NistObjectIds.dsaSignatures.branch("3");
    ASN1ObjectIdentifier dsaSignature4 = NistObjectIds.dsaSignatures.branch("4");
    ASN1ObjectIdentifier dsaSignature5 = NistObjectIds.dsaSignatures.branch("5");
    ASN1ObjectIdentifier dsaSignature6 = NistObjectIds.dsaSignatures.branch("6");
    ASN1ObjectIdentifier dsaSignature7 = NistObjectIds.dsaSignatures.branch("7");
    ASN1ObjectIdentifier dsaSignature8 = NistObjectIds.dsaSignatures.branch("8");
    ASN1ObjectIdentifier dsaSignature9 = NistObjectIds.dsaSignatures.branch("9");
    ASN1ObjectIdentifier dsaSignature10 = NistObjectIds.dsaSignatures.branch("10");
    ASN1ObjectIdentifier dsaSignature11 = NistObjectIds.dsaSignatures.branch("11");
    ASN1ObjectIdentifier dsaSignature12 = NistObjectIds.dsaSignatures.branch("12");
    ASN1ObjectIdentifier dsaSignature13 = NistObjectIds.dsaSignatures.branch("13");
    ASN1ObjectIdentifier dsaSignature14 = NistObjectIds.dsaSignatures.branch("14");
    ASN1ObjectIdentifier dsaSignature15 = NistObjectIds.dsaSignatures.branch("15");
    ASN1ObjectIdentifier dsaSignature16 = NistObjectIds.dsaSignatures.branch("16");
}
