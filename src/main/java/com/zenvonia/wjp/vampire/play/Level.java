/*
 * Steps through level XML: challenges are used in order and wrap back to the first, each supplying
 * scenarioNum randomly picked scenarios, and each scenario's group elements are handed out one per
 * getGroupInfo call.
 */
package com.zenvonia.wjp.vampire.play;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Random;

public class Level {
	private int challengeNow = -1;
	private XmlReader.Element challenge;
	private Array<XmlReader.Element> challenges, scenarios, groups;
	private XmlReader.Element scenario;
	private int scenarioId, scenarioNow, scenarioNum, groupNow;
	private Random rnd = new Random();

	public Level(XmlReader.Element root) {
		challenges = root.getChildrenByName("challenge");
		challengeUp();
	}

	private void challengeUp() {
		challengeNow++;
		if (challengeNow == challenges.size) {
			challengeNow = 0;
		}
		challenge = challenges.get(challengeNow);
		scenarios = challenge.getChildrenByName("scenario");
		scenarioNum = challenge.getInt("scenarioNum");
		scenarioNow = 0;
		scenarioId = -1;
	}

	private void scenarioSet() {
		// With three or fewer scenarios repeats are allowed; with more, it rerolls until the pick
		// differs from the previous one. challengeUp sets scenarioId to -1 so a new challenge
		// accepts any first pick.
		if (scenarios.size <= 3) {
			scenarioId = Math.abs(rnd.nextInt()) % scenarios.size;
		} else {
			int tmp = scenarioId;
			while (tmp == scenarioId) {
				scenarioId = Math.abs(rnd.nextInt()) % scenarios.size;
			}
		}
		scenario = scenarios.get(scenarioId);
		groups = scenario.getChildrenByName("group");
		groupNow = 0;
		scenarioNow++;
		// With scenarioNum 2, the second pick makes scenarioNow 2 and advances the challenge, yet
		// that scenario's groups are still served until they run out.
		if (scenarioNow >= scenarioNum) {
			challengeUp();
		}
	}

	/**
	 * groupNow is pre-incremented; groups starts null, so the first call picks a scenario, which
	 * resets groupNow to 0 and returns group 0.
	 */
	public XmlReader.Element getGroupInfo() {
		groupNow++;
		if (groups == null || groupNow >= groups.size) {
			scenarioSet();
		}
		return groups.get(groupNow);
	}
}
