package garvidor.companyapp.training.utils;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the data sources that play a downloaded file straight from its encrypted form: the file is
 * AES/CTR encrypted from its first byte with the given key and counter, and each source decrypts
 * what the player reads, from any position it seeks to.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    public Cipher mCipher;
    public SecretKeySpec mSecretKeySpec;
    public IvParameterSpec mIvParameterSpec;
    public TransferListener mTransferListener;

    public EncryptedFileDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec,
                                          TransferListener listener) {
        mCipher = cipher;
        mSecretKeySpec = secretKeySpec;
        mIvParameterSpec = ivParameterSpec;
        mTransferListener = listener;
    }

    @Override
    public EncryptedFileDataSource createDataSource() {
        EncryptedFileDataSource dataSource = new EncryptedFileDataSource(mCipher, mSecretKeySpec, mIvParameterSpec);
        if (mTransferListener != null) {
            dataSource.addTransferListener(mTransferListener);
        }
        return dataSource;
    }
}
