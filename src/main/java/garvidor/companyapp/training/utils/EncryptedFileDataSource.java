/*
 * Plays a local encrypted file through a player data source by decrypting only the part the player
 * asks for. open checks the requested range, seeks the file and builds a cipher positioned at that
 * byte. read then decrypts successive chunks into the player's buffer and counts down the
 * remaining length. close releases the file and reports the end of the transfer. The fields are
 * per-source state: calls go open, then any number of reads, then close.
 */
package garvidor.companyapp.training.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads a local file that is AES/CTR encrypted from byte 0 and hands the player the plain bytes.
 * A read from position p starts the counter p / 16 blocks after the file's counter and drops the
 * first p % 16 bytes of that block's key stream, so the player can seek anywhere. Each source has
 * its own cipher of the given transformation.
 */
public class EncryptedFileDataSource extends BaseDataSource {

    private static final int AES_BLOCK_SIZE = 16;

    /**
     * Only the algorithm name is kept, and open builds a fresh cipher from it, so a cipher passed
     * to the constructor is never shared between sources.
     */
    private final String mTransformation;
    private Cipher mCipher;
    private final SecretKeySpec mSecretKeySpec;
    private final IvParameterSpec mIvParameterSpec;

    private RandomAccessFile mFile;
    private Uri mUri;
    private long mBytesRemaining;
    private boolean mOpened;
    /**
     * Scratch buffer for encrypted bytes. It starts empty and read grows it to the largest chunk
     * requested, then reuses it.
     */
    private byte[] mEncrypted = new byte[0];

    public EncryptedFileDataSource(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec) {
        super(false);
        mTransformation = cipher.getAlgorithm();
        mSecretKeySpec = secretKeySpec;
        mIvParameterSpec = ivParameterSpec;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        mUri = dataSpec.uri;
        transferInitializing(dataSpec);
        mFile = new RandomAccessFile(dataSpec.uri.getPath(), "r");
        long fileLength = mFile.length();
        // A position equal to the file length is allowed and yields zero remaining bytes.
        if (dataSpec.position > fileLength) {
            throw new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
        }
        mFile.seek(dataSpec.position);
        try {
            initCipherAt(dataSpec.position);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // With no length given, the read runs to the end of the file. For example, position 100 in
        // a 1000-byte file gives 900.
        mBytesRemaining = dataSpec.length == C.LENGTH_UNSET ? fileLength - dataSpec.position : dataSpec.length;
        if (mBytesRemaining < 0 || dataSpec.position + mBytesRemaining > fileLength) {
            throw new EOFException();
        }
        mOpened = true;
        transferStarted(dataSpec);
        return mBytesRemaining;
    }

    /** Sets the cipher's counter to the block holding the byte at position and skips to that byte. */
    private void initCipherAt(long position) throws GeneralSecurityException {
        // For position 37, this adds 37 / 16 = 2 blocks to the starting counter, and skip below
        // becomes 5.
        BigInteger counter = new BigInteger(1, mIvParameterSpec.getIV()).add(BigInteger.valueOf(position / AES_BLOCK_SIZE));
        byte[] counterBytes = counter.toByteArray();
        byte[] iv = new byte[AES_BLOCK_SIZE];
        int length = Math.min(counterBytes.length, AES_BLOCK_SIZE);
        // toByteArray may produce a leading sign byte or fewer than 16 bytes. Copying the low 16
        // bytes right-aligned handles both cases, and the counter wraps modulo 2^128.
        System.arraycopy(counterBytes, counterBytes.length - length, iv, AES_BLOCK_SIZE - length, length);
        mCipher = Cipher.getInstance(mTransformation);
        mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, new IvParameterSpec(iv));
        int skip = (int) (position % AES_BLOCK_SIZE);
        if (skip > 0) {
            // Decrypting throwaway zero bytes advances the key stream to the exact byte within the
            // block.
            mCipher.update(new byte[skip]);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (mBytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = (int) Math.min(mBytesRemaining, readLength);
        if (mEncrypted.length < toRead) {
            mEncrypted = new byte[toRead];
        }
        int read = mFile.read(mEncrypted, 0, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        int decrypted;
        try {
            decrypted = mCipher.update(mEncrypted, 0, read, buffer, offset);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // The remaining length counts encrypted bytes consumed from the file. In counter mode
        // these match the decrypted bytes one for one.
        mBytesRemaining -= read;
        bytesTransferred(read);
        return decrypted;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public void close() throws IOException {
        mUri = null;
        try {
            if (mFile != null) {
                mFile.close();
            }
        } finally {
            mFile = null;
            // transferEnded is reported only after a successful open, so closing after a failed
            // open reports nothing.
            if (mOpened) {
                mOpened = false;
                transferEnded();
            }
        }
    }
}
