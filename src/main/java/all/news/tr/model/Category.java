/*
 * Holds one category's database id and display name, as read by CategoryDao; the class is
 * Serializable.
 */
package all.news.tr.model;

import java.io.Serializable;

public class Category implements Serializable {
	private String name;
	private int id;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
