// Stand-in for the Youmi SDK's list of earned-points orders.
package s.d.f.os;

import java.util.ArrayList;

public class EarnPointsOrderList extends ArrayList<EarnPointsOrderInfo> {
}
