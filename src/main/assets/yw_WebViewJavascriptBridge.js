(function () {
	if (window.WebViewJavascriptBridge) {
		return;
	}
	var handlers = {};
	var queue = [];
	var iframe = document.createElement('iframe');
	iframe.style.display = 'none';
	document.documentElement.appendChild(iframe);
	window.WebViewJavascriptBridge = {
		registerHandler: function (name, handler) {
			handlers[name] = handler;
		},
		_handleMessageFromNative: function (json) {
			var message = JSON.parse(json);
			handlers[message.handlerName](message.data, function (responseData) {
				queue.push({responseId: message.callbackId, responseData: responseData});
				iframe.src = 'yy://__QUEUE_MESSAGE__/';
			});
		},
		_fetchQueue: function () {
			iframe.src = 'yy://return/_fetchQueue/' + encodeURIComponent(JSON.stringify(queue.splice(0)));
		}
	};
})();
