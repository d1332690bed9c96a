package sms;

public final class ParcelSupport {

    public static int token;
}
