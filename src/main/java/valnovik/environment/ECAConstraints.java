package valnovik.environment;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Vector;

/**
 * GridBagConstraints made in one call, and the month list of the statistics.
 */
public class ECAConstraints extends GridBagConstraints {

	/**
	 * Every month from 01/2004 up to the current month, as "MM/YYYY".
	 */
	public static final Vector _PERIOD = new Vector();

	static {
		Calendar now = Calendar.getInstance();
		// Months are counted from year zero with Calendar.MONTH 0-based, so January 2004 is
		// 2004*12 = 24048.
		int last = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
		for (int m = 2004 * 12; m <= last; m++) {
			// m % 12 is the 0-based month: m = 24048 gives "01/2004"; months 10 to 12 get no
			// leading zero.
			_PERIOD.add((m % 12 < 9 ? "0" : "") + (m % 12 + 1) + "/" + (m / 12));
		}
	}

	public ECAConstraints(int gridx, int gridy, int gridwidth, int gridheight,
			double weightx, double weighty, int anchor, int fill, Insets insets,
			int ipadx, int ipady) {
		super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
	}
}
