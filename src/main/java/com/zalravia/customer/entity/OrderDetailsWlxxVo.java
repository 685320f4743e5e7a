package com.zalravia.customer.entity;

import com.zalravia.customer.entity.base.BABaseVo;

import java.util.List;

public class OrderDetailsWlxxVo extends BABaseVo {

    private List<OrderWlxxVo> packages;

    public List<OrderWlxxVo> getPackages() {
        return packages;
    }

    public static class OrderWlxxVo extends BABaseVo {
    }
}
