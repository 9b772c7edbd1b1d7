/*
 * Gson type token for a list of FamilyMember, built by FamilyListCallback to parse the
 * relationships array.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.FamilyMember;

/**
 * 家庭成员列表
 */
class FamilyMemberListType extends TypeToken<List<FamilyMember>> {

    /**
     * 外部类
     */
    final FamilyListCallback owner;

    FamilyMemberListType(FamilyListCallback owner) {
        this.owner = owner;
    }
}
