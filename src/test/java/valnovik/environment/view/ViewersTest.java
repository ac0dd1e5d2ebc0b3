/*
 * Checks four viewers by building each one's widget with getContentPane and then feeding it query
 * results as text through dataChanged, in that order. After each update the test reads the
 * widget's own model back: the text area, the rule list, the bar chart dataset and the time
 * series.
 */
package valnovik.environment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

public class ViewersTest {

	/**
	 * List-form text of the two solutions load(s1,95) and load(s2,40), one per line, in the shape
	 * the Communicator stub's text() writes for f(a,b).
	 */
	static final String LOADS = "list(list(list([],[95]),[s1]),[load])\nlist(list(list([],[40]),[s2]),[load])\n";

	@Test
	public void advancedTextShowsTheReadableResult() throws Throwable {
		AdvancedTextViewer v = new AdvancedTextViewer();
		// The text area sits inside the scroll pane's viewport, so getContentPane must run before
		// the area can be read.
		JTextArea area = (JTextArea) ((JScrollPane) v.getContentPane(null)).getViewport().getView();
		v.dataChanged(LOADS, "");
		assertEquals("load,s1,95\nload,s2,40\n", area.getText());
		// Input with no list form is expected back unchanged, with one line break added.
		v.dataChanged("no numbers", "");
		assertEquals("no numbers\n", area.getText());
	}

	@Test
	public void activeRulesListsEachLineAndMarksTheSecond() throws Throwable {
		ActiveRulesViewer v = new ActiveRulesViewer();
		v.getContentPane(null);
		v.dataChanged("eca(a)\neca(b)\n", "");
		assertEquals(2, v.ruleList.getModel().getSize());
		assertTrue(((String) v.ruleList.getModel().getElementAt(1)).contains("color=ff0000"));
		v.dataChanged("eca(a)\n", "");
		// After a one-line update only one green element is left, so each update rebuilds the list
		// rather than adding to it.
		assertEquals("<html><font color=00ff00>eca(a)</font></html>", v.ruleList.getModel().getElementAt(0));
		assertEquals(1, v.ruleList.getModel().getSize());
	}

	@Test
	public void barChartTakesTheNumbersInOrder() throws Throwable {
		GraphicBarChartViewer v = new GraphicBarChartViewer();
		BarChartPanel panel = (BarChartPanel) v.getContentPane(v.getViewerPropertieNames());
		// Per the assertions, the two load lines fill Series 1 in order as Category 1 and 2, and
		// the x line starts Series 2, giving two rows.
		v.dataChanged(LOADS + "list(list([],[7]),[x])\n", "");
		CategoryDataset d = panel.getDataset();
		assertEquals(95.0, d.getValue("Series 1", "Category 1").doubleValue(), 0);
		assertEquals(40.0, d.getValue("Series 1", "Category 2").doubleValue(), 0);
		assertEquals(7.0, d.getValue("Series 2", "Category 1").doubleValue(), 0);
		assertEquals(2, d.getRowCount());
		v.dataChanged("list(list([],[s1]),[server])\n", "");
		// Data with no numbers is expected to leave the dataset equal to the previous one.
		assertEquals(d, panel.getDataset());
	}

	@Test
	public void timeSeriesAddsEachNumber() throws Throwable {
		GraphicTimeSeriesViewer v = new GraphicTimeSeriesViewer();
		v.getContentPane(v.getViewerPropertieNames());
		v.dataChanged("list(list([],[42]),[value])\n", "");
		// Puts the second number at a later moment than the first; "nothing" adds no point and the
		// bare "17" adds one, which gives two items.
		Thread.sleep(5);
		v.dataChanged("nothing", "");
		v.dataChanged("17", "");
		assertEquals(2, v.timeSeriesPanel.series.getItemCount());
		assertEquals(42.0, v.timeSeriesPanel.series.getValue(0).doubleValue(), 0);
		assertEquals(17.0, v.timeSeriesPanel.series.getValue(1).doubleValue(), 0);
	}
}
