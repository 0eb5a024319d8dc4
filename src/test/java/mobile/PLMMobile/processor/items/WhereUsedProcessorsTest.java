package mobile.PLMMobile.processor.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.PLMMobile.model.items.ManufacturerWhereUsed;
import mobile.PLMMobile.model.items.MfrPartsWhereUsed;
import mobile.PLMMobile.processor.DataProcessorFactory;
import mobile.PLMMobile.processor.DataProcessorType;

import org.junit.jupiter.api.Test;

/** The where-used tabs' column mapping, through the factory as Pagination calls it. */
class WhereUsedProcessorsTest {

    private static Entity entity(int[] ids, String[][] rows) {
        Entity entity = new Entity();
        List attributes = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            attributes.add(new Attribute("Label" + ids[i], null, Integer.valueOf(ids[i]), Integer.valueOf(2)));
        }
        entity.setAttributes(attributes);
        List rowList = new ArrayList();
        for (int r = 0; r < rows.length; r++) {
            List values = new ArrayList();
            for (int c = 0; c < rows[r].length; c++) {
                IDValue value = new IDValue(null, rows[r][c]);
                // A value starting with '!' is one the user may not read.
                if (rows[r][c].startsWith("!")) {
                    value.setCanRead(Boolean.FALSE);
                }
                values.add(value);
            }
            rowList.add(new Row(r, values));
        }
        entity.setRows(rowList);
        return entity;
    }

    @Test
    void manufacturerWhereUsedMapsColumnsAndMasksUnreadableNumbers() {
        Entity table = entity(new int[] { 2363, 2364, 2415, 2413, 9999 },
                              new String[][] { { "Bolt", "P-1", "Active", "M-1", "x" },
                                               { "Nut", "!P-2", "Obsolete", "!M-2", "y" } });
        List result = (List)DataProcessorFactory.getInstance(DataProcessorType.MANUFACTURER_WHERE_USED_PROCESSOR)
                                                .process(table);
        assertEquals(2, result.size());
        ManufacturerWhereUsed first = (ManufacturerWhereUsed)result.get(0);
        assertEquals("M-1", first.getMfrPartNumber());
        assertEquals("Active", first.getMfrPartStatus());
        assertEquals("Label2364", first.getItemNumber().getDisplayLabel());
        assertEquals("P-1", first.getItemNumber().getDisplayValue());
        assertEquals("Label2363", first.getItemDesc().getDisplayLabel());
        assertEquals("Bolt", first.getItemDesc().getDisplayValue());
        ManufacturerWhereUsed second = (ManufacturerWhereUsed)result.get(1);
        assertEquals("**********", second.getMfrPartNumber());
        assertEquals("**********", second.getItemNumber().getDisplayValue());
        assertEquals("Obsolete", second.getMfrPartStatus());
    }

    @Test
    void mfrPartWhereUsedMapsBothTablesColumns() {
        Entity whereUsed = entity(new int[] { 2252, 2250, 2359, 2360 },
                                  new String[][] { { "P-1", "Bolt", "Preferred", "note" } });
        MfrPartsWhereUsed row = (MfrPartsWhereUsed)((List)DataProcessorFactory
            .getInstance(DataProcessorType.MFR_PARTS_WHERE_USED_PROCESSOR).process(whereUsed)).get(0);
        assertEquals("P-1", row.getItemNumber().getDisplayValue());
        assertEquals("Label2252", row.getItemNumber().getDisplayLabel());
        assertEquals("Bolt", row.getItemDesc().getDisplayValue());
        assertEquals("Preferred", row.getMfrTabPreferredStatus().getDisplayValue());
        assertEquals("note", row.getMfrTabReferenceNotes().getDisplayValue());
        assertNull(row.getPendingChange());

        Entity pending = entity(new int[] { 2000010906, 2000010905, 2000010927, 2000010928, 2000011009 },
                                new String[][] { { "P-2", "Nut", "Alternate", "n2", "ECO-7" } });
        row = (MfrPartsWhereUsed)((List)DataProcessorFactory
            .getInstance(DataProcessorType.MFR_PARTS_WHERE_USED_PROCESSOR).process(pending)).get(0);
        assertEquals(Arrays.asList("P-2", "Nut", "Alternate", "n2", "ECO-7"),
                     Arrays.asList(row.getItemNumber().getDisplayValue(), row.getItemDesc().getDisplayValue(),
                                   row.getMfrTabPreferredStatus().getDisplayValue(),
                                   row.getMfrTabReferenceNotes().getDisplayValue(), row.getPendingChange()));
    }

    @Test
    void rowWithWrongValueCountEndsTheList() {
        Entity table = entity(new int[] { 2413, 2415 }, new String[][] { { "M-1", "Active" }, { "M-2" }, { "M-3", "x" } });
        List result = (List)DataProcessorFactory.getInstance(DataProcessorType.MANUFACTURER_WHERE_USED_PROCESSOR)
                                                .process(table);
        assertEquals(1, result.size());
    }
}
