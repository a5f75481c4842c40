package com.renbevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.b.betcobasemodule.application.BetCoApplication;
import com.google.gson.Gson;
import com.renbevia.common.cashier.model.PaymentSystemReceiveModel;
import com.renbevia.common.countries.CountryListController;
import com.renbevia.common.departament.DepartmentManager;
import com.renbevia.common.documents.DocumentTypEnum;
import com.renbevia.common.documents.entitiy.SortedUserDocuments;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.enums.UserDocumentVerificationState;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.profile.model.CMSPage;
import com.renbevia.common.registration.model.PageDto;
import com.renbevia.common.registration.model.RegistrationModel;
import com.renbevia.common.registration.utils.CmsVersionUtil;
import com.renbevia.common.utils.request.ActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BetCoApplication.class)
public class CommonModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void formJsonGivesPagesFieldsAndSelectMaps() {
        String json = "{\"registration_data\":{\"pages\":[{\"page_title\":\"sign_in\",\"page_fields\":["
                + "{\"field_type\":1,\"field_service_key\":\"username\",\"is_required\":true},"
                + "{\"field_type\":5,\"field_service_key\":\"gender\",\"field_select_items_map\":"
                + "[{\"key\":\"M\",\"value\":\"male\"},{\"key\":\"F\",\"value\":\"female\"}]}]}]}}";
        RegistrationModel model = gson.fromJson(json, RegistrationModel.class);
        List<PageDto> pages = model.getRegistrationData().getPageDtos();
        assertEquals(1, pages.size());
        assertEquals("sign_in", pages.get(0).getPageTitle());
        assertEquals(2, pages.get(0).getPageFields().size());
        assertEquals("username", pages.get(0).getPageFields().get(0).getFieldServiceKey());
        assertEquals("F", pages.get(0).getPageFields().get(1).getFieldMap().get(1).getKey());
        assertEquals("female", pages.get(0).getPageFields().get(1).getFieldMap().get(1).getValue());
    }

    @Test
    public void cmsPageParsesAndTravelsAsParcelable() {
        String json = "{\"status\":\"ok\",\"page\":{\"id\":4,\"title\":\"FAQ\",\"content\":\"\",\"version\":\"12\","
                + "\"children\":[{\"id\":5,\"title\":\"Deposits\",\"content\":\"<p>How</p>\"}]}}";
        CMSItem item = gson.fromJson(json, CMSItem.class);
        assertEquals("ok", item.getStatus());
        CMSPage page = item.getPage();
        assertEquals(1, page.getChildPages().size());
        assertEquals("", page.getChildPages().get(0).getChildPages().size() == 0 ? "" : "x");

        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CMSPage copy = CMSPage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("FAQ", copy.getTitle());
        assertEquals("<p>How</p>", copy.getChildPages().get(0).getContent());

        CmsVersionUtil.getInstance().setCmsVersion(page.getVersion());
        assertEquals(12, CmsVersionUtil.getInstance().getCmsVersion());
        CmsVersionUtil.getInstance().setCmsVersion("not a number");
        assertEquals(12, CmsVersionUtil.getInstance().getCmsVersion());
    }

    @Test
    public void documentsAreGroupedByKind() {
        UserDocument passport = document(DocumentTypEnum.PASSWORD, "passport.png");
        UserDocument slip1 = document(DocumentTypEnum.BANK_SLIP, "slip1.pdf");
        UserDocument slip2 = document(DocumentTypEnum.BANK_SLIP, "slip2.pdf");
        ArrayList<ArrayList<UserDocument>> groups = new SortedUserDocuments().sort(Arrays.asList(passport, slip1, slip2));
        assertEquals(2, groups.size());
        assertEquals(DocumentTypEnum.PASSWORD, groups.get(0).get(0).getDocumentType());
        assertEquals(2, groups.get(1).size());

        assertEquals(DocumentTypEnum.IBAN, DocumentTypEnum.getDocumentTyp("document_type_iban"));
        assertEquals(DocumentTypEnum.OTHER, DocumentTypEnum.getDocumentTyp("7"));
        assertEquals(DocumentTypEnum.NONE, DocumentTypEnum.getDocumentTyp("unknown"));
        assertEquals(UserDocumentVerificationState.stateWaitingClient, new UserDocument(0).getVerificationState());

        UserDocument parsed = gson.fromJson("{\"name\":\"id.png\",\"image_type\":3,\"status\":8}", UserDocument.class);
        assertEquals(DocumentTypEnum.PASSWORD, parsed.getDocumentType());
        assertFalse(parsed.isNew());
    }

    private static UserDocument document(DocumentTypEnum type, String name) {
        UserDocument document = new UserDocument();
        document.setTypeId(type.getValue());
        document.setName(name);
        return document;
    }

    @Test
    public void paymentListIsNeverNull() {
        PaymentSystemReceiveModel empty = gson.fromJson("{\"status\":\"ok\"}", PaymentSystemReceiveModel.class);
        assertTrue(empty.getPaymentSystemItemList().isEmpty());
        PaymentSystemReceiveModel list = gson.fromJson(
                "{\"status\":\"ok\",\"get_payment_list\":[{\"PaymentSystem_id\":3,\"name\":\"card\"}]}",
                PaymentSystemReceiveModel.class);
        assertEquals(3, list.getPaymentSystemItemList().get(0).getPaymentSystemId());
    }

    @Test
    public void departmentsWithoutTheirAssetAreEmpty() {
        DepartmentManager manager = DepartmentManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.getDepartmentByCountry("FR").getValue().isEmpty());
        assertNull(manager.getDepartmentKey(0));
        assertEquals("75", manager.getDepartmentValueByCode(new ArrayList<>(), 75));
    }

    @Test
    public void actionTypesHaveDistinctValues() {
        assertEquals(ActionType.values().length,
                Arrays.stream(ActionType.values()).mapToInt(ActionType::getValue).distinct().count());
        assertEquals(ActionType.LOGIN, ActionType.fromValue(ActionType.LOGIN.getValue()));
    }

    @Test
    public void countryListComesFromTheAssetWithTheDetectedCountryFirst() {
        CountryListController all = new CountryListController(RuntimeEnvironment.getApplication(),
                new ArrayList<>(), new ArrayList<>(), "FR");
        assertTrue(all.getCountyNameList().size() > 200);
        assertEquals("France", all.getCountyNameList().get(0));
        assertEquals("33", all.returnCountryItemByPosition(0).getCallingCode());

        CountryListController some = new CountryListController(RuntimeEnvironment.getApplication(),
                Arrays.asList("AM", "DE"), new ArrayList<>(), "DE");
        assertEquals(Arrays.asList("Germany", "Armenia"), some.getCountyNameList());
        assertEquals(1, some.getCountryPositionByCountryCode("am"));
    }
}
