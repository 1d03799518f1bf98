/*
 * Source that is also a ReadableByteChannel, declaring typed reads, skipping and peeking. Several
 * methods declare EOFException, a checked IOException subtype, while readByte, readInt and request
 * declare none, so the compiler requires handling it only where it is declared.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g_2 extends Source, ReadableByteChannel {
    Buffer f();

    Buffer l();

    InputStream J0();

    g_2 peek();

    void s(Buffer sink, long byteCount) throws EOFException;

    boolean D(long offset, ByteString data);

    String N() throws EOFException;

    String y(long limit) throws EOFException;

    short U() throws EOFException;

    long W() throws EOFException;

    long r0() throws EOFException;

    boolean q0();

    /**
     * Declares EOFException, so callers must catch or rethrow it.
     */
    void readFully(byte[] sink) throws EOFException;

    byte[] o0();

    byte[] S(long byteCount);

    ByteString j0(long byteCount);

    int K0(Options options);

    void d0(long byteCount);

    long G0() throws EOFException;

    String u0(Charset charset);

    String g0(long byteCount);

    long p(ByteString data);

    long t(ByteString data);

    long B0(Sink sink);

    boolean request(long byteCount);

    /**
     * Declares no checked exception, unlike readLong and readShort below.
     */
    byte readByte();

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    void skip(long byteCount) throws EOFException;

    int y0();

    ByteString w0();
}
