// Stand-in for the DianJoy SDK's spend callback.
package com.newfindstar;

public interface SMListener {
    void sMS(long amount);

    void sMF(String error);
}
