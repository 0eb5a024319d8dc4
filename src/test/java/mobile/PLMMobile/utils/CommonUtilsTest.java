/*
 * Checks one round trip through CommonUtils: an entity whose four attributes hold different kinds
 * of value becomes the edit form's display objects, and two fields are edited. convertToEntity
 * then writes the form back into a blank row, and that row's JSON is what an update sends. It pins
 * how each kind is shown and serialized: a plain text value, a single id, an id list with names
 * and a currency amount.
 */
package mobile.PLMMobile.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import application.PLMMobile.model.Attribute;
import application.PLMMobile.model.Entity;
import application.PLMMobile.model.IDValue;
import application.PLMMobile.model.Row;
import application.PLMMobile.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.PLMMobile.model.UIDisplayObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The edit form the quality jobs build with CommonUtils, and the row their save sends. */
class CommonUtilsTest {

    /**
     * One row with id 7 holding the given values. The row list is a new ArrayList, so it can be
     * changed.
     */
    private static Entity entity(List attributes, List values) {
        Entity entity = new Entity();
        entity.setAttributes(attributes);
        entity.setRows(new ArrayList(Arrays.asList(new Row(7, values))));
        return entity;
    }

    @Test
    void editFormRoundTripGivesTheRowTheUpdateSends() throws Exception {
        // Each attribute has a different last constructor argument, and each row value below has a
        // matching shape.
        List attributes = Arrays.asList(new Attribute("Rev Fixed", null, 4872, 2),
                                        new Attribute("Failure Mode", null, 4873, 4),
                                        new Attribute("Notify", null, 4880, 5),
                                        new Attribute("Cost", null, 4881, 7));
        IDValue users = new IDValue();
        users.setIds(Arrays.asList(11, 12));
        users.setValues(Arrays.asList("Ann", "Bob"));
        IDValue cost = new IDValue(null, "12.50");
        cost.setCurrency("USD");
        List form = CommonUtils.processAttributesForEdit(
            entity(attributes, Arrays.asList(new IDValue(null, "B"), new IDValue(3L, "Crack"), users, cost)));

        UIDisplayObject rev = (UIDisplayObject)form.get(0), mode = (UIDisplayObject)form.get(1);
        UIDisplayObject notify = (UIDisplayObject)form.get(2);
        assertEquals("B", rev.getValue());
        // The single-id value shows its id, 3, as the field value, not the label Crack.
        assertEquals("3", mode.getValue());
        // The multi-value field has no single value. Its entries go to valuesListArr, with the id
        // as label and the name as value, so entry 1 is 12 and Bob.
        assertNull(notify.getValue());
        assertEquals("12", notify.getValuesListArr()[1].getDisplayLabel());
        assertEquals("Bob", notify.getValuesListArr()[1].getDisplayValue());
        assertEquals("USD", ((UIDisplayObject)form.get(3)).getCurrency());

        // the user edits two fields; the save builds a blank row as AffectedItems/Attachments do
        rev.setValue("C");
        mode.setValue("4");
        // One blank IDValue per form field, so the row has as many values as there are attributes.
        List blanks = new ArrayList();
        for (int i = 0; i < form.size(); i++) {
            blanks.add(new IDValue());
        }
        Entity update = CommonUtils.convertToEntity(form, entity(attributes, blanks), true);

        JSONArray sent = new JSONObject(CommonUtil.getEntityJSON(update)).getJSONArray("rows")
            .getJSONObject(0).getJSONArray("values");
        // The text field sends only its value, and the single-id field only the new id 4. The user
        // list keeps both its ids and its names, and the currency field sends its code and amount.
        assertEquals("{\"value\":\"C\"}", sent.get(0).toString());
        assertEquals("{\"id\":4}", sent.get(1).toString());
        assertEquals("[11,12]", sent.getJSONObject(2).get("ids").toString());
        assertEquals("[\"Ann\",\"Bob\"]", sent.getJSONObject(2).get("values").toString());
        assertEquals("USD", sent.getJSONObject(3).get("currency"));
        assertEquals("12.50", sent.getJSONObject(3).get("value"));
        // Converting the form did not change the edited display object.
        assertEquals("C", rev.getValue());
    }
}
