package com.map.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.app.exception.ApiException;
import com.app.model.GeoGroup;
import com.app.model.SocialShare;
import com.app.model.UserListResult;
import com.app.model.detail.Geo;
import com.app.model.detail.GroupMember;
import com.app.model.detail.Insurant;
import com.app.model.detail.User;

import java.util.ArrayList;

import org.junit.Test;

/** The server-response parsers, fed the JSON that the API answers with. */
public class ParsersTest {

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }

    @Test
    public void loginResponseGivesTheUserAndToken() throws Exception {
        User user = UserJsonParser.loginUser(ok("{\"user_id\":12,\"user_token\":\"tk\",\"haha_code\":345}"));
        assertEquals(12, user.userId);
        assertEquals("tk", user.token);
        assertEquals(345, user.hahaCode);
    }

    @Test
    public void loginWithoutTokenIsRejected() throws Exception {
        try {
            UserJsonParser.loginUser(ok("{\"user_id\":12}"));
            fail();
        } catch (ApiException expected) {
            assertTrue(expected.getMessage().contains("[User/login]"));
        }
    }

    @Test
    public void errorCodeGivesApiExceptionWithServerMessage() throws Exception {
        try {
            InsurantParser.parseInsurants("{\"code\":3,\"msg\":\"请先登录\",\"data\":null}");
            fail();
        } catch (ApiException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("请先登录"));
        }
    }

    @Test
    public void insurantListIsParsedAndBrokenEntryRejected() throws Exception {
        ArrayList<Insurant> list = InsurantParser.parseInsurants(ok("{\"list\":["
                + "{\"insurant_id\":5,\"insurant_name\":\"张三\",\"insurant_id_card\":\"***1234\",\"insurant_is_default\":1},"
                + "{\"insurant_id\":6,\"insurant_name\":\"李四\",\"insurant_id_card\":\"***5678\"}]}"));
        assertEquals(2, list.size());
        assertEquals(5, list.get(0).remoteId);
        assertEquals("张三", list.get(0).name);
        assertEquals(1, list.get(0).defaultFlag);
        assertEquals(0, list.get(1).defaultFlag);
        assertNull(InsurantParser.parseInsurants(ok("{\"list\":[]}")));
        try {
            InsurantParser.parseInsurants(ok("{\"list\":[{\"insurant_id\":7,\"insurant_name\":\"\",\"insurant_id_card\":\"1\"}]}"));
            fail();
        } catch (ApiException expected) {
        }
    }

    @Test
    public void addedInsurantKeepsOnlyTheLastFourIdDigits() throws Exception {
        Insurant insurant = InsurantParser.parseInsurant(3, "王五", "110101199001011234",
                ok("{\"insurant_id\":9,\"is_default\":1}"));
        assertEquals(9, insurant.remoteId);
        assertEquals("***1234", insurant.identityCard);
        assertEquals(3, insurant.ownerId);
    }

    @Test
    public void hotPlacesTakeTheirTypeFromTheRequest() throws Exception {
        ArrayList<Geo> geos = PlaceParser.parseHotList(8, 0, ok("{\"list\":["
                + "{\"lat\":39.9,\"lng\":116.4,\"name\":\"天安门\",\"city\":\"北京\",\"district\":\"东城区\"}]}"));
        assertEquals(1, geos.size());
        Geo geo = geos.get(0);
        assertEquals(39.9, geo.lat, 1e-9);
        assertEquals(116.4, geo.lng, 1e-9);
        assertEquals("北京", geo.city);
        assertEquals(4, geo.type);
        assertEquals(8, geo.parentId);
        assertEquals(5, PlaceParser.parseHotList(8, 1, ok("{\"list\":[{\"lat\":1,\"lng\":2,\"name\":\"x\"}]}")).get(0).type);
        assertNull(PlaceParser.parseList(1, "not json"));
    }

    @Test
    public void groupsRoundTripWithTheirVerifiedFlag() throws Exception {
        ArrayList<GroupMember> groups = GroupParser.parseGroups("[{\"group_id\":4,\"group_name\":\"上班群\",\"group_avatar\":\"a.png\",\"group_is_v\":1},"
                + "{\"group_id\":5,\"group_name\":\"回家群\",\"group_avatar\":\"b.png\"}]");
        assertEquals(2, groups.size());
        assertEquals(4, groups.get(0).remoteId);
        assertTrue(groups.get(0).getFlags() != groups.get(1).getFlags());
        String json = GroupParser.toJson(groups);
        assertEquals(groups.get(0).getFlags(), new org.json.JSONArray(json).getJSONObject(0).getInt("authType"));
        try {
            GroupParser.parseGroups("[{\"group_id\":0,\"group_name\":\"x\",\"group_avatar\":\"y\"}]");
            fail();
        } catch (ApiException expected) {
        }
    }

    @Test
    public void passengersCarryTheirContactIdAndPaging() throws Exception {
        UserListResult result = UserJsonParser.loadAccount(ok("{\"flag\":1,\"list\":[{\"passenger_id\":21,\"fk_user_id\":1,"
                + "\"passenger_user_id\":33,\"user_nick\":\"小明\",\"passenger_name\":\"明\",\"passenger_mobile\":\"13800000000\"}]}"));
        assertTrue(result.hasMore);
        User user = result.users.get(0);
        assertEquals(33, user.userId);
        assertEquals(21, user.creditScore);
        assertEquals("小明", user.nick);
        assertFalse(UserJsonParser.loadAccount(ok("{\"flag\":0}")).hasMore);
    }

    @Test
    public void userOpenBindingsAreParsed() throws Exception {
        ArrayList<SocialShare> list = UserOpenParser.parseUserOpens("[{\"user_open_id\":2,\"fk_user_id\":12,"
                + "\"user_open_source\":\"SinaWeibo\",\"user_open_uid\":\"u1\",\"user_open_token\":\"t\"}]");
        assertEquals(1, list.size());
        assertEquals(12, list.get(0).userId);
        assertEquals("SinaWeibo", list.get(0).source);
        assertEquals("u1", list.get(0).uid);
        assertNull(UserOpenParser.parseUserOpens("[]"));
    }
}
