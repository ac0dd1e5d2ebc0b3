package valnovik.owl.converter.dlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConverterListsTest {

	@Test
	public void individualListSearchesNestedListsAndMerges() {
		IndividualList groups = new IndividualList();
		IndividualList a = new IndividualList("ex_a");
		a.addIndi("ex_b");
		groups.addIndiList(a);
		groups.addIndiList(new IndividualList("ex_c"));
		groups.addIndiList(new IndividualList("ex_e"));
		assertTrue(groups.isElementOfList("ex_b"));
		assertFalse(groups.isElementOfList("ex_d"));
		assertTrue(groups.phase3add("ex_d", "ex_c"));
		assertTrue(groups.getIndividualListOfElement("ex_d").isElementOfList("ex_c"));

		groups.mergeIndividualLists("ex_a", "ex_c");
		assertEquals(2, groups.sizeOfList());
		assertEquals("ex_e", groups.getIndiList(0).getIndi(0));
		IndividualList merged = groups.getIndiList(1);
		assertEquals(4, merged.sizeOfList());
		assertEquals("ex_a", merged.getIndi(0));
		assertEquals("ex_d", merged.getIndi(3));
	}

	@Test
	public void mapperListLooksUpHashes() {
		MapperList map = new MapperList();
		IndividualList group = new IndividualList("ex_a");
		group.addIndi("ex_b");
		map.add(new MapperElement(group, 10001));
		map.add(new MapperElement(new IndividualList("A1"), 1));
		assertEquals(10001, map.getHashOfElement("ex_b"));
		assertEquals(1, map.getHashOfElement("A1"));
		assertEquals(0, map.getHashOfElement("ex_z"));
		assertTrue(map.isElementOfMapping("ex_a"));
		assertFalse(map.isElementOfMapping("ex_z"));
		assertEquals(10001, map.getGreatestHashCode());
	}
}
