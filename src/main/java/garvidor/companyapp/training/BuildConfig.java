package garvidor.companyapp.training;

public final class BuildConfig {
    public static final String APPLICATION_ID = "garvidor.companyapp.nimcat";
    public static final String APPNAME = "nimcat";
    public static final String APP_UUID = "YOUR_APP_UUID";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.2.8";
    public static final String folder_name = ".ncapp";
    public static final String key_file = "YOUR_KEY_FILE_16";
    public static final String key_token = "YOUR_KEY_TOKEN16";
    public static final String pdf_link = "http://files.example/uploads/application/pdfReader_V2.apk";
    public static final int pdf_version = 2;
    public static final int VERSION_CODE = 12;
}
