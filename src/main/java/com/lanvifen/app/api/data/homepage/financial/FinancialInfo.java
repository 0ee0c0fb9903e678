/*
 * An empty class with no fields or methods, so it carries no data as written.
 */
package com.lanvifen.app.api.data.homepage.financial;

public class FinancialInfo {
}
