package com.nordanix.frankthejew.utils;

/**
 * A name and score pair for one high-score entry; the empty constructor lets Json create instances
 * by reflection.
 */
public class Member {
	public String name;
	public int score;

	public Member(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public Member() {

	}
}
