// Stand-in for the DianJoy SDK's money-award callback.
package com.newfindstar;

public interface GMListener {
    void gMS(long amount);

    void gMF(String error);
}
