/*
 * Serializable holder for the scan mode enum, which offers line and grid layouts.
 */
package com.valsano.zhyb_android.widget.scan;

import java.io.Serializable;

public class ScanSettings implements Serializable
{
    private static final long serialVersionUID = -5260676142223049891L;

    public enum ScanMode
    {
        Line,
        Grid;

        /**
         * Returns a fresh array in declaration order on each call, like values().
         */
        public static ScanMode[] getValues()
        {
            ScanMode[] values = new ScanMode[]
                    {
                            Line,
                            Grid
                    };

            return values;
        }
    }
}
