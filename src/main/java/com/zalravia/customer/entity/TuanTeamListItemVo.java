/*
 * One team under a group-buy list entry, with its leader's avatar and name, a button type and
 * residue_num, all kept as read-only strings.
 */
package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

public class TuanTeamListItemVo extends BABaseVo {

    private String team_id;
    private String btn_type;
    private String leader_avatar;
    private String leader_name;
    private String residue_num;

    public String getTeam_id() {
        return team_id;
    }

    public String getBtn_type() {
        return btn_type;
    }

    public String getLeader_avatar() {
        return leader_avatar;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public String getResidue_num() {
        return residue_num;
    }
}
