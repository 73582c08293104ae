package app.net.auth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation of {@link java.io.ByteArrayOutputStream} that uses a pool of byte[] buffers instead
 * of always allocating them fresh, saving on heap churn.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * The default and minimum initial size of the internal buffer.
     */
    public static final int DEFAULT_SIZE = 256;
    public final ByteArrayPool pool;

    /**
     * Constructs a stream with the given pool and default initial size.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    /**
     * Constructs a stream with the given pool and initial size.
     *
     * @param pool the pool that buffers are taken from and returned to.
     * @param size the initial size of the internal buffer.
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Requests below 256 are raised to 256; for example, 64 becomes 256.
        buf = this.pool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    /**
     * Ensures there is enough space in the internal buffer for the given number of additional
     * bytes.
     */
    private void ensureCapacity(int additionalCapacity) {
        // Grows to twice the needed size so repeated small writes rarely reallocate. For example,
        // with count 200, a 256-byte buffer and a 100-byte write, 300 is needed and a 600-byte
        // buffer is requested.
        int neededCapacity = count + additionalCapacity;
        if (neededCapacity > buf.length) {
            byte[] newBuf = pool.getBuf(neededCapacity * 2);
            // Only the first count bytes are live, so only those are copied.
            System.arraycopy(buf, 0, newBuf, 0, count);
            // The old buffer goes back to the pool only after its contents are copied out.
            pool.returnBuf(buf);
            buf = newBuf;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        // Dropping the reference keeps this stream from touching the array once it is back in the
        // pool.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }
}
