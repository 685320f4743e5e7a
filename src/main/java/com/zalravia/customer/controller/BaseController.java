package com.zalravia.customer.controller;

import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * Common base of the request controllers. It holds what their reply handlers share: the log tag,
 * the 30001 retry counter and the reply-to-entity parser.
 */
public abstract class BaseController {

    /**
     * Log tag: the simple name of the concrete controller class.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Counts 30001 ("use another store") resends. A controller resends at most while it is below
     * 3, and sets it back to 0 on a success. All requests of one controller instance share it.
     */
    protected int retryTime = 0;

    /**
     * Parses a reply body into entities of the class asked for, as ResultManager.resolveEntity
     * does. A field of a single ResultManager type could only yield one entity class, so each call
     * uses a ResultManager of the requested class.
     */
    protected final EntityResolver manager = new EntityResolver();

    /**
     * Gives ResultManager's parsers a per-call entity type.
     */
    protected static class EntityResolver {

        /**
         * err_code 0 with an err_msg array gives one entity per element, an object gives a
         * one-element list; any other reply gives null (see ResultManager).
         *
         * @param clazz      entity class
         * @param jsonString reply body
         * @param isHome     label, passed through to ResultManager
         */
        public <T> List<T> resolveEntity(Class<T> clazz, String jsonString, String isHome) {
            return new ResultManager<T>().resolveEntity(clazz, jsonString, isHome);
        }

        /**
         * For replies of the other base: err_code 200 with the payload under data (see
         * ResultManager.resolveOtherEntity).
         */
        public <T> List<T> resolveOtherEntity(Class<T> clazz, String jsonString) {
            return new ResultManager<T>().resolveOtherEntity(clazz, jsonString);
        }
    }
}
