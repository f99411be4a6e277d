/*
 * Makes InitRule load its group from the "underwrite_rule" node type.
 */
package com.jalnerix.product.transfer.domain.rule;

public class UnderwriteRule extends InitRule {

    @Override
    String getRuleType() {
        return "underwrite_rule";
    }

}
