/*
 * Drives the family screens through the app's UI against the shared store, and checks both what
 * the screens show and what the store then holds. Each test seeds families, rooms, devices and
 * accounts with the HomeTestSupport helpers, launches one screen, and follows the screens the app
 * starts by way of next. Child screens hand results back to their parent: the name editor fills
 * the add screen's field, saving a member finishes the member list, and the details and list
 * screens reload after a change. Some checks are synchronous and made before any cloud call;
 * others wait for the store or a toast to change.
 */
package com.belvara.iot.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvara.iot.presentation.ui.family.FamilyAddActivity;
import com.belvara.iot.presentation.ui.family.FamilyAddMemberActivity;
import com.belvara.iot.presentation.ui.family.FamilyDetailsActivity;
import com.belvara.iot.presentation.ui.family.FamilyEditMemberActivity;
import com.belvara.iot.presentation.ui.family.FamilyEditNameActivity;
import com.belvara.iot.presentation.ui.family.FamilyManagementActivity;
import com.belvara.iot.presentation.ui.family.FamilyMemberListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: families: create one, rename it, add a member, edit and remove a member; and the rules those rest on (a member must
 * be a known user not yet in the family, a family with devices can't be deleted, names follow the
 * name rule).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends HomeTestSupport {

    // Chinese settings take the address picker with its own region data (other languages read the
    // picker's lists from the app's assets).
    @Test
    @Config(qualifiers = "zh-rCN")
    public void createsAFamilyRenamesItAndAddsAMember() {
        // A family that exists already, so the list starts at one and grows to two once the new
        // family is created.
        family("Sunny home");
        // Lily must exist as an account, since adding a member looks up a known user by phone
        // number.
        JsonObject lily = account("13900000002", "Lily");
        FamilyManagementActivity list = launch(FamilyManagementActivity.class, new Intent());
        waitFor("the families", () -> list.families.size() == 1);
        click(list.findViewById(R.id.iv_add_family));
        FamilyAddActivity add = next(FamilyAddActivity.class);
        click(add.findViewById(R.id.view_item_family_name));
        FamilyEditNameActivity name = next(FamilyEditNameActivity.class);
        // An underscore is allowed by the name rule; the member test shows a space is refused.
        name.mEtFamilyName.setText("Beach_house");
        click(name.findViewById(R.id.fl_title_right));
        // Saving finishes the name editor and hands the name back to the add screen, which holds
        // it in familyName.
        idle();
        assertEquals("Beach_house", add.familyName);
        click(add.findViewById(R.id.view_item_family_address));
        // Confirming the picker without choosing takes the address it held on opening, written as
        // province-city-district joined by dashes.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市-北京市-东城区", add.homeAddress);
        click(add.findViewById(R.id.btn_add_family));
        // The add screen finishes only once the cloud has created the family.
        waitFor("the family to be created", add::isFinishing);
        JsonObject created = store.first("families", "familyName", "Beach_house");
        assertNotNull(created);
        assertEquals("北京市-北京市-东城区", Store.text(created, "detailAddress"));
        waitFor("the list to reload", () -> list.families.size() == 2);

        // rename it on its details
        FamilyDetailsActivity details = launch(FamilyDetailsActivity.class,
                new Intent().putExtra("familyId", Store.text(created, "familyId")));
        waitFor("the family", () -> details.familyResponse != null);
        click(details.findViewById(R.id.view_item_family_name));
        FamilyEditNameActivity rename = next(FamilyEditNameActivity.class);
        rename.mEtFamilyName.setText("Beach_villa");
        click(rename.findViewById(R.id.fl_title_right));
        waitFor("the new name", () -> "Beach_villa".equals(Store.text(created, "familyName")));

        // add Lily by her phone number as a family member; the family then lists her
        details.mHlvFamilyMember.performItemClick(null, details.memberItems.size() - 1, 0);
        FamilyAddMemberActivity member = next(FamilyAddMemberActivity.class);
        member.mEtMemberPhoneNum.setText("13900000002");
        member.mEtMemberName.setText("Lily");
        // The chosen avatar is stored as the member's gender, here "woman".
        click(member.findViewById(R.id.iv_member_woman));
        click(member.findViewById(R.id.btn_add_family_member));
        waitFor("the member to be added", member::isFinishing);
        // Members are kept in a JSON object keyed by the member's uid.
        JsonObject added = created.getAsJsonObject("members").getAsJsonObject(Store.text(lily, "uid"));
        assertEquals("Lily", Store.text(added, "name"));
        assertEquals("woman", Store.text(added, "gender"));
        assertEquals("FAMILY_MEMBER", Store.text(added, "type"));
        // The owner is not among the members, so Lily alone makes the count one.
        waitFor("the details to reload", () -> details.members.size() == 1);
    }

    @Test
    public void editsAMemberGrantingADeviceThenRemovesThem() {
        JsonObject family = family("Sunny home");
        // The lamp goes in the family's first folder, the whole-house room, which the member
        // editor lists as the devices it can grant.
        JsonObject lamp = device(store.where("folders", "familyId", Store.text(family, "familyId")).get(0), "Lamp");
        lamp.addProperty("bindKey", "bind-lamp");
        JsonObject lily = account("13900000002", "Lily");
        // Seeds Lily straight into the family's members with no granted devices, so only the edit
        // below can add one.
        JsonObject member = new JsonObject();
        member.addProperty("uid", Store.text(lily, "uid"));
        member.addProperty("name", "Lily");
        member.addProperty("gender", "woman");
        member.addProperty("phoneNumber", "13900000002");
        member.addProperty("type", "FAMILY_MEMBER");
        member.add("ctrlKeys", new JsonArray());
        family.getAsJsonObject("members").add(Store.text(lily, "uid"), member);
        FamilyDetailsActivity details = launch(FamilyDetailsActivity.class,
                new Intent().putExtra("familyId", Store.text(family, "familyId")));
        waitFor("the members", () -> details.members.size() == 1);

        // her name and gender changed, the lamp granted
        click(details.findViewById(R.id.ll_family_member));
        FamilyMemberListActivity list = next(FamilyMemberListActivity.class);
        // The first child of a row's swipe content opens that member's editor.
        click(((ViewGroup) list.mRecyclerView.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.swipe_content)).getChildAt(0));
        FamilyEditMemberActivity edit = next(FamilyEditMemberActivity.class);
        waitFor("the whole house's devices", () -> edit.devices.size() == 1);
        // Tapping the lamp's item grants it; the save records the lamp's ctrlKey in the member's
        // ctrlKeys.
        edit.mListView.performItemClick(null, 0, 0);
        edit.mEtMemberName.setText("Lily_Li");
        click(edit.findViewById(R.id.iv_member_children));
        click(edit.findViewById(R.id.btn_add_family_member));
        waitFor("the member to be saved", edit::isFinishing);
        assertEquals("Lily_Li", Store.text(member, "name"));
        assertEquals("children", Store.text(member, "gender"));
        assertEquals(Store.text(lamp, "ctrlKey"), member.getAsJsonArray("ctrlKeys").get(0).getAsString());
        // Saving also finishes the member list behind the editor, returning the user to the
        // details screen.
        assertTrue(list.isFinishing());
        waitFor("the details to reload", () -> "Lily_Li".equals(details.members.get(0).getName()));

        // removed through her row's delete button
        click(details.findViewById(R.id.ll_family_member));
        FamilyMemberListActivity again = next(FamilyMemberListActivity.class);
        View row = again.mRecyclerView.getLayoutManager().findViewByPosition(0);
        // The first child of a row's swipe-right panel is its delete button, which opens a confirm
        // dialog.
        click(((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        waitFor("the removal", () -> again.items.isEmpty());
        assertFalse(family.getAsJsonObject("members").has(Store.text(lily, "uid")));
        assertEquals(text(R.string.family_member_deleted_successfully), toast());
    }

    @Test
    public void addingAMemberNeedsAKnownUserNotYetInTheFamilyAndAnAvatar() {
        JsonObject family = family("Sunny home");
        // The member type is passed as an extra, here VISITORS, so the add screen opens without
        // the details screen.
        Intent intent = new Intent().putExtra("familyId", Store.text(family, "familyId")).putExtra("familyMemberType", "VISITORS");
        FamilyAddMemberActivity member = launch(FamilyAddMemberActivity.class, intent);
        member.mEtMemberPhoneNum.setText("13900000009");
        member.mEtMemberName.setText("Tom");
        click(member.findViewById(R.id.btn_add_family_member));
        // The avatar is checked on the screen itself before any cloud call, so the toast is there
        // at once.
        assertEquals(text(R.string.please_choose_a_picture), toast());
        click(member.findViewById(R.id.iv_member_man));
        click(member.findViewById(R.id.btn_add_family_member));
        // No account has this number, so the cloud refuses and the screen stays open.
        waitFor("the answer", () -> text(R.string.user_does_not_exist).equals(toast()));
        assertFalse(member.isFinishing());

        // the owner's own number is already in the family
        member.mEtMemberPhoneNum.setText("13900000001");
        click(member.findViewById(R.id.btn_add_family_member));
        waitFor("the answer", () -> text(R.string.this_account_has_joined_the_family).equals(toast()));
        assertEquals(0, family.getAsJsonObject("members").size());

        // A space breaks the name rule; this too is checked before any cloud call, with no wait.
        member.mEtMemberName.setText("Tom Lee");
        click(member.findViewById(R.id.btn_add_family_member));
        assertEquals(text(R.string.name_does_not_conform_to_rules), toast());
    }

    @Test
    public void aFamilyWithDevicesIsNotDeleted() {
        // Row 0 of the list is this family with a device, and row 1 is the empty one, in their
        // familySort order.
        JsonObject full = family("Sunny home");
        device(store.where("folders", "familyId", Store.text(full, "familyId")).get(0), "Lamp");
        JsonObject empty = family("Empty home");
        FamilyManagementActivity list = launch(FamilyManagementActivity.class, new Intent());
        waitFor("the families", () -> list.families.size() == 2);
        // The title's right button turns on the delete marks that deleteRow taps.
        click(list.findViewById(R.id.fl_title_right));
        deleteRow(list, 0);
        // The refusal leaves the family with its device in the store.
        waitFor("the refusal", () -> text(R.string.there_are_devices_under_the_home_it_is_not_allowed_to_delete).equals(toast()));
        assertNotNull(store.first("families", "familyId", Store.text(full, "familyId")));

        deleteRow(list, 1);
        waitFor("the deletion", () -> list.families.size() == 1);
        assertNull(store.first("families", "familyId", Store.text(empty, "familyId")));
        // Deleting a family also removes its folders, including the whole-house room.
        assertTrue(store.where("folders", "familyId", Store.text(empty, "familyId")).isEmpty());
    }

    /** Taps the delete mark of a family row and confirms. */
    private void deleteRow(FamilyManagementActivity list, int position) {click(list.mListView.getAdapter().getView(position, null, list.mListView)
                .findViewById(R.id.fl_family_name_delete));
                // The confirm dialog is the latest one shown after the delete mark's tap.
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_confirm));
        // Runs the tasks the confirmation posted; callers still wait on the list or a toast for
        // the cloud's answer.
        idle();
    }
}
