// Stand-in for the Waps SDK's points callback.
package cn.waps;

public interface UpdatePointsNotifier {
    void getUpdatePoints(String accountName, int points);

    void getUpdatePointsFailed(String error);
}
