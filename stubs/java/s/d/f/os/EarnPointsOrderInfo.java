// Stand-in for the Youmi SDK's earned-points order.
package s.d.f.os;

public class EarnPointsOrderInfo {
    private final int points;

    public EarnPointsOrderInfo(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
}
