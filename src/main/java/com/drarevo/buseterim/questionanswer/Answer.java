/*
 * One question from the question list, with its answer, the asker's name and photo, and the dates
 * of the question and of the answer. The adapter shows the name, photo and question text, and uses
 * answer_date to decide whether to show the answered marker.
 */
package com.drarevo.buseterim.questionanswer;

public class Answer {

	private String id;		
	private String user_id;
	private String photo_url;
	private String answer;
	private String lastname;
	private String question_date;
	private String question;
	private String firstname;
	private String answer_date;

	/**
	 * Assigns all nine fields in the order of the parameters, so arguments given in the wrong
	 * order end up in the wrong fields without any error.
	 */
	public Answer(String id, String user_id, String photo_url, String answer,
			String lastname, String question_date, String question,
			String firstname, String answer_date) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.photo_url = photo_url;
		this.answer = answer;
		this.lastname = lastname;
		this.question_date = question_date;
		this.question = question;
		this.firstname = firstname;
		this.answer_date = answer_date;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * AnswerAdapter treats a null value here, or the four-letter text "null", as not yet answered.
	 */
	public String getAnswer_date() {
		return answer_date;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getId() {
		return id;
	}

	public String getLastname() {
		return lastname;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestion_date() {
		return question_date;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswer_date(String answer_date) {
		this.answer_date = answer_date;
	}

	/**
	 * The only setter for firstname; use it under this exact name.
	 */
	public void setFirstame(String firstname) {
		this.firstname = firstname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestion_date(String question_date) {
		this.question_date = question_date;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * The printed labels differ from the class name and from the field name of firstname, so match
	 * these labels when searching logs.
	 */
	@Override
	public String toString() {
		return "AnswersObject [id=" + id + ", user_id=" + user_id
				+ ", photo_url=" + photo_url + ", answer=" + answer
				+ ", lastname=" + lastname + ", question_date=" + question_date
				+ ", question=" + question + ", firstame=" + firstname
				+ ", answer_date=" + answer_date + "]";
	}

}
