// Stand-in for the DianJoy SDK's balance query callback.
package com.newfindstar;

public interface GTMListener {
    void gTMS(String name, long amount);

    void gTMF(String error);
}
