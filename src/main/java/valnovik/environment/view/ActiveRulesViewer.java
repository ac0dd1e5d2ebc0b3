package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * Shows each line of a result as one entry in a read-only list.
 */
public class ActiveRulesViewer implements Viewer {

	JPanel rulePanel = new JPanel(new BorderLayout());

	JList ruleList = new JList();

	JScrollPane rulePane = new JScrollPane(ruleList);

	public ActiveRulesViewer() {
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		return null;
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable _viewerProperties) {
		// _viewerProperties are not currently used
		rulePane.setPreferredSize(new Dimension(400, 200));
		// The list only displays rules, so rows cannot be selected.
		ruleList.setEnabled(false);
		// Adding to CENTER again replaces the previous center component, so repeated calls return
		// the same panel holding one scroll pane.
		rulePanel.add(rulePane, BorderLayout.CENTER);
		return rulePanel;
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) throws Throwable {
		ruleList.removeAll();
		// Each line is one rule. Trailing empty lines are dropped, and an empty result still gives
		// one empty entry.
		String[] rules = result.split("\n");
		String[] listData = new String[rules.length];
		for (int i = 0; i < rules.length; i++) {
			// HTML wrapping makes the list render the rule text in green.
			listData[i] = "<html><font color=00ff00>" + rules[i] + "</font></html>";
		}
		// Replaces the whole list contents, so rules from an earlier result are not kept.
		ruleList.setListData(listData);
		ListModel model = ruleList.getModel();
		// just a test component: a second rule, where there is one, is shown in red
		if (model.getSize() > 1) {
			String test = (String) model.getElementAt(1);
			test = test.replaceAll("color=00ff00", "color=ff0000");
			listData[1] = test;
		}
	}

}
