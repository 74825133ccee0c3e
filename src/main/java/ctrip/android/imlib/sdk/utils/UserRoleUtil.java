/*
 * Encodes a user's roles either as a three-element list or as one packed int holding base-16
 * digits: slot 0 in the lowest digit, slot 1 (relRole) in the next, and slot 2 (serviceRole) in
 * the digits above. Each int-based check treats values up to 15 as an older single-value role code
 * and larger values as packed, then reads the matching digit. The list-based checks read list
 * positions directly. Bot detection in the list form, and for the old single value 0, also
 * compares the operator with the current account from the login service.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;

import java.util.ArrayList;
import java.util.List;

public class UserRoleUtil {
    public static final String imBotUIDPrefix = "_imbot";
    /**
     * Largest value read as an old single-value role; the int-based checks below use the same 15
     * threshold directly.
     */
    private static final int maxOldRole = 15;

    public static int getRoleFromRoles(List<Integer> roles) {
        // A null list or one with fewer than three entries yields 0 rather than a partial
        // encoding.
        if ((roles == null) || (roles.size() < 3)) {
            return 0;
        }
        int role = 0;
        // Packs slot i as digit i in base 16, with null slots adding 0. Example: [2, 3, 1] gives 2
        // + 3*16 + 1*256 = 306. Entries above 15 spill into the next digit and do not round-trip.
        for (int i = 0; i < 3; ++i) {
            Integer realRole = roles.get(i);
            if (realRole == null) {
                continue;
            }
            // The double product is narrowed back to int by the compound assignment.
            role += realRole * Math.pow(16, i);
        }
        return role;
    }

    public static List<Integer> getRolesFromRole(int allRole) {
        List<Integer> rolesList = new ArrayList<>();
        // Inverse of getRoleFromRoles: 306 gives 306 % 16 = 2, (306 % 256) / 16 = 3 and 306 / 256
        // = 1, so [2, 3, 1]. The top slot is not masked, so it can exceed 15.
        int role = allRole % 16;
        int relRole = (allRole % (int) Math.pow(16, 2)) / 16;
        int serviceRole = allRole / (int) Math.pow(16, 2);

        rolesList.add(role);
        rolesList.add(relRole);
        rolesList.add(serviceRole);
        return rolesList;
    }

    public static boolean isAgent(List<Integer> rolesList) {
        // True when slot 1 is 3 or 4, or when slot 2 is 3.
        return isCommonAgent(rolesList) || isMasterAgent(rolesList) || isExclusiveAgent(rolesList);
    }

    public static boolean isCommonAgent(List<Integer> rolesList) {
        if ((rolesList != null) && (rolesList.size() >= 3)) {
            int relRole = rolesList.get(1);
            if (relRole == 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isExclusiveAgent(List<Integer> rolesList) {
        if ((rolesList != null) && (rolesList.size() >= 3)) {
            int serviceRole = rolesList.get(2);
            if (serviceRole == 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMasterAgent(List<Integer> rolesList) {
        if ((rolesList != null) && (rolesList.size() >= 3)) {
            int relRole = rolesList.get(1);
            if (relRole == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMaybeBot(String operatorID, int currRole) {
        if (TextUtils.isEmpty(operatorID)) {
            return false;
        }
        // Packed form: bot when the middle digit is 2, e.g. 35 gives (35 % 256) / 16 = 2. No
        // account comparison happens on this path.
        if (currRole > 15) {
            int relRole = (currRole % (int) Math.pow(16, 2)) / 16;
            if (relRole == 2) {
                return true;
            }
        } else {
            String currUid = IMSDK.getService(IMLoginService.class).currentAccount();
            // Among old single values only 0 can mean bot, and then only for an operator that is
            // not the logged-in account (compared ignoring case) and whose ID starts with the bot
            // prefix.
            if (currRole == 0) {
                if (StringUtil.equalsIgnoreCase(operatorID,currUid)) {
                    return false;
                }
                if (operatorID.startsWith(imBotUIDPrefix)) {
                    return true;
                }
            }
        }

        return false;

    }

    public static boolean isSupplierAgent(List<Integer> rolesList) {
        if ((rolesList != null) && (rolesList.size() >= 3)) {
            int relRole = rolesList.get(1);
            // Supplier agents are common or master agents (slot 1 is 3 or 4) whose slot 2 is set
            // but is not the exclusive-agent value 3.
            if ((relRole == 3) || (relRole == 4)) {
                int serviceRole = rolesList.get(2);
                if ((serviceRole != 0) && (serviceRole != 3)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isVLeader(int allRole) {

        // Packed roles need a top digit of 1, while old single values must equal 1 exactly, so
        // both 256 and 1 qualify.
        if (allRole > 15) {
            int serviceRole = allRole / (int) Math.pow(16, 2);
            if (serviceRole == 1) {
                return true;
            }
        } else {
            if (allRole == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVLeaderOrTalent(int allRole) {
        return isVLeader(allRole) || isVTalent(allRole);
    }

    /**
     * Same split as isVLeader but for the value 2, so 512 and 2 both qualify.
     */
    public static boolean isVTalent(int allRole) {
        if (allRole > 15) {
            int serviceRole = allRole / (int) Math.pow(16, 2);
            if (serviceRole == 2) {
                return true;
            }
        } else {
            if (allRole == 2) {
                return true;
            }
        }
        return false;
    }



    public static boolean isAgent(int allRole) {
        return isCommonAgent(allRole) || isMasterAgent(allRole) || isExclusiveAgent(allRole);
    }

    public static boolean isCommonAgent(int allRole) {

        if (allRole > 15) {
            int relRole = (allRole % (int) Math.pow(16, 2)) / 16;
            if (relRole == 3) {
                return true;
            }
        } else {
            // Old single values 3 and 5 both count as common agent; packed values need a middle
            // digit of 3, e.g. 48.
            if ((allRole == 3) || (allRole == 5)) {
                return true;
            }
        }
        return false;
    }
    public static boolean isExclusiveAgent(int allRole) {

        // Old single values never count here; packed values need a top digit of 3, e.g. 768 / 256
        // = 3.
        if (allRole > 15) {
            int relRole = (allRole / (int) Math.pow(16, 2));
            if (relRole == 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMasterAgent(int allRole) {

        // Only packed values can qualify, through a middle digit of 4, e.g. 64 gives (64 % 256) /
        // 16 = 4.
        if (allRole > 15) {
            int relRole = (allRole % (int) Math.pow(16, 2)) / 16;
            if (relRole == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupplierAgent(int allRole) {
        // Old single values never qualify; packed ones are split into slots and passed to the list
        // version.
        if (allRole > 15) {
            List<Integer> rolesList = getRolesFromRole(allRole);
            return isSupplierAgent(rolesList);
        }

        return false;
    }

    public static boolean isMaybeBot(String operatorID, List<Integer> rolesList) {
        // The logged-in account is checked first, so it is never reported as a bot whatever its
        // roles.
        String currUid = IMSDK.getService(IMLoginService.class).currentAccount();
        if (StringUtil.equalsIgnoreCase(operatorID,currUid)) {
            return false;
        }
        if ((rolesList != null) && (rolesList.size() >= 3)) {
            // With slots 1 and 2 both 0, the answer rests only on slot 0 being 0 and the bot ID
            // prefix; the middle-slot check below is not reached.
            if ((rolesList.get(1) == 0) && (rolesList.get(2) == 0)) {
                if ((rolesList.get(0) == 0) && (operatorID.startsWith(imBotUIDPrefix))) {
                    return true;
                } else {
                    return false;
                }
            }
            // Otherwise a middle slot of 2 marks a bot regardless of the ID.
            if (rolesList.get(1) == 2) {
                return true;
            }
        }
        return false;
    }
}
