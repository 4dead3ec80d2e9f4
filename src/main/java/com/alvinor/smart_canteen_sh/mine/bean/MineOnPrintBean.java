/*
 * Bean type with no fields or methods of its own.
 */
package com.alvinor.smart_canteen_sh.mine.bean;

public class MineOnPrintBean {
}
