/*
 * Checks that the app's local stores keep what they are given: LoadStore values written on one
 * instance read back from a second, and the place and community-point tables insert, replace,
 * update, delete and read rows. Reads are often made through a new store instance, so a value only
 * passes if it reached storage rather than staying in the object. The asserted counts assume each
 * test starts with empty stores.
 */
package com.lanvifen.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvifen.app.api.dao.CommPointStoreUtils;
import com.lanvifen.app.api.dao.PlaceStoreUtils;
import com.lanvifen.app.api.data.community.RembPointInfo;
import com.lanvifen.app.api.util.LoadStore;
import com.lanvifen.app.widget.pwplace.data.ProvinceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The stores the api layer rests on (BaseSPF through LoadStore, SQLiteHelper through
 * PlaceStoreUtils and CommPointStoreUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void loadStoreValuesSurviveANewInstance() {
        LoadStore store = new LoadStore();
        store.setUid("u-9");
        store.setIsLogin(true);
        store.setLatitude(23.129163);
        store.setMapRadius(2.5f);

        // A second LoadStore sees what the first wrote only if the setters persist to storage; a
        // value kept in the first object alone would fail here.
        LoadStore again = new LoadStore();
        assertEquals("u-9", again.getUid());
        assertTrue(again.isLogin());
        assertEquals(23.129163, again.getLatitude(), 0);
        assertEquals(2.5f, again.getMapRadius(), 0);
        // never written: defaults
        assertEquals("", again.getPwd());
        assertFalse(again.getSeedFlag());
    }

    private static ProvinceInfo province(String name, String content) {
        ProvinceInfo info = new ProvinceInfo();
        info.setName(name);
        info.setContent(content);
        return info;
    }

    @Test
    public void placeStoreWritesAndReadsBack() {
        PlaceStoreUtils store = new PlaceStoreUtils();
        // Three provinces go in, and the one with an empty name is expected to be dropped, which
        // gives the two rows asserted below.
        store.insetAllPlaceData(Arrays.asList(province("广东省", "[{\"name\":\"广州市\"}]"), province("", "dropped"),
                province("北京市", "[]")));
        List<ProvinceInfo> rows = store.getSelectData();
        assertEquals(2, rows.size());
        // Rows come back in insertion order, so index 0 is the first province in the list.
        assertEquals("广东省", rows.get(0).getName());
        assertEquals("[{\"name\":\"广州市\"}]", rows.get(0).getContent());

        // a new list replaces the rows; bound values keep quotes intact
        store.insetAllPlaceData(Arrays.asList(province("O'Hara", "x")));
        // insetPlaceSql adds to the single row from the replacing list, giving the two rows
        // counted next.
        store.insetPlaceSql("上海市", "[]");
        rows = new PlaceStoreUtils().getSelectData();
        assertEquals(2, rows.size());
        assertEquals("O'Hara", rows.get(0).getName());
        // Deleting by the quoted name leaves only the 上海市 row.
        store.deletePlace("O'Hara");
        assertEquals(1, store.getSelectData().size());
    }

    @Test
    public void commPointStoreWritesAndReadsBack() {
        CommPointStoreUtils store = new CommPointStoreUtils();
        store.insetOnlyData("c1", "2024-01-01 10:00:00", 0);
        store.insetOnlyData("c2", "2024-01-01 11:00:00", 0);
        // Both rows were inserted with type 0, so isRedPointType is false; it turns true once c2
        // is updated to type 1.
        assertFalse(store.isRedPointType());

        store.updateOnlyData("c2", "2024-02-02 12:00:00", 1);
        // Reading through a new instance shows the update reached the database.
        RembPointInfo info = new CommPointStoreUtils().getOnlyTimeData("c2");
        assertEquals("c2", info.getId());
        assertEquals("2024-02-02 12:00:00", info.getTime());
        assertEquals(1, info.getType());
        assertTrue(store.isRedPointType());

        store.deleteOnlyData("c2");
        assertEquals(1, store.getSelectData().size());
        assertTrue(store.deleteTableName());
        assertEquals(0, store.getSelectData().size());
        // After the table is emptied, a lookup of a missing id returns an info object whose id is
        // null, not a null object.
        assertEquals(null, store.getOnlyTimeData("c1").getId());
    }
}
