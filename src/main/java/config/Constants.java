package config;

/** Broadcast actions shared by senders and receivers in different screens. */
public class Constants {

    /** An order changed in its detail screen; extras "OperationType", "orderNo", "status". */
    public static final String ORDER_ACTION = "com.valsano.zhyb_android.ORDER_ACTION";
}
