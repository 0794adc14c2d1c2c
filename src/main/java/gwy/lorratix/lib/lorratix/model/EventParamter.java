/*
 * Plain holder pairing an event's position ID with its title or note text.
 */
package gwy.lorratix.lib.lorratix.model;

public class EventParamter {
	/**
	 * 事件发生的位置ID
	 */
	public String position;
	
	/**
	 * 事件关联的标题、或名称、或备注信息
	 */
	public String title;
	
}
