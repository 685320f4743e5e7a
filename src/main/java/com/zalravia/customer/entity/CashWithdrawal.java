/*
 * Holds withdrawal data as an outer object that wraps a single StoreBean, reached through getStore
 * and setStore. The nested bean carries bank account details, a balance, withdrawal and checkout
 * limits, a withdrawal switch and a profit type. Every nested value is a String, including money
 * amounts, and no method here parses, checks or combines them, so any arithmetic or comparison is
 * left to the caller. Until setStore runs, getStore returns null.
 */
package com.zalravia.customer.entity;

public class CashWithdrawal {


    /**
     * The only field of the outer object; it stays null until setStore assigns it, so check it
     * before reading any nested value.
     */
    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Plain value holder whose field names follow the snake_case keys of the sample in the Javadoc
     * below; every field starts as null and each getter returns exactly what its setter last
     * stored.
     */
    public static class StoreBean {

        /**
         * bank_id : 3
         * bank_name : 中国工商银行
         * opening_bank : 中国工商银行深圳分行
         * withdrawal_min_amount : 1000.00
         * balance : 0.01
         * open_yiyun_withdrawal : 1
         */

        private String bank_id;
        /**
         * Bank details are free text; nothing here trims, masks or validates the card number or
         * holder name.
         */
        private String bank_name;
        private String bank_card;
        private String bank_card_user;
        private String opening_bank;
        /**
         * Amounts such as "1000.00" here and "0.01" in balance are strings, so parse them to
         * decimals before comparing; as text, "900.00" sorts after "1000.00" because '9' is
         * greater than '1'.
         */
        private String withdrawal_min_amount;
        private String balance;
        /**
         * A flag stored as a string, "1" in the sample, so read it by string comparison rather
         * than as a number or boolean.
         */
        private String open_yiyun_withdrawal;
        private String income;
        /**
         * The min and max values are stored independently as strings; nothing in this class
         * enforces that min is at most max.
         */
        private String drp_profit_checkout_min;
        private String drp_profit_checkout_max;
        private String withdrawal_presentation;
        /**
         * Held as text, so a check for the value 3 must compare against "3".
         */
        private String get_profit_type; // 哪个收益 3 = 推广者/分销者

        public String getOpen_yiyun_withdrawal() {
            return open_yiyun_withdrawal;
        }

        public void setOpen_yiyun_withdrawal(String open_yiyun_withdrawal) {
            this.open_yiyun_withdrawal = open_yiyun_withdrawal;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getBank_card_user() {
            return bank_card_user;
        }

        public void setBank_card_user(String bank_card_user) {
            this.bank_card_user = bank_card_user;
        }

        public String getOpening_bank() {
            return opening_bank;
        }

        public void setOpening_bank(String opening_bank) {
            this.opening_bank = opening_bank;
        }

        public String getWithdrawal_min_amount() {
            return withdrawal_min_amount;
        }

        public void setWithdrawal_min_amount(String withdrawal_min_amount) {
            this.withdrawal_min_amount = withdrawal_min_amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDrp_profit_checkout_min() {
            return drp_profit_checkout_min;
        }

        public void setDrp_profit_checkout_min(String drp_profit_checkout_min) {
            this.drp_profit_checkout_min = drp_profit_checkout_min;
        }

        public String getDrp_profit_checkout_max() {
            return drp_profit_checkout_max;
        }

        public void setDrp_profit_checkout_max(String drp_profit_checkout_max) {
            this.drp_profit_checkout_max = drp_profit_checkout_max;
        }

        public String getWithdrawal_presentation() {
            return withdrawal_presentation;
        }

        public void setWithdrawal_presentation(String withdrawal_presentation) {
            this.withdrawal_presentation = withdrawal_presentation;
        }

        public String getGet_profit_type() {
            return get_profit_type;
        }

        public void setGet_profit_type(String get_profit_type) {
            this.get_profit_type = get_profit_type;
        }
    }
}
