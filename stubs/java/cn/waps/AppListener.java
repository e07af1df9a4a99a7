// Stand-in for the Waps SDK's offer wall listener.
package cn.waps;

public interface AppListener {
    void onOffersClose();
}
