{"views": [
  {"name": "webview1", "type": "WebView", "left": 0, "top": 0, "width": 320, "height": 400},
  {"name": "button1", "type": "Button", "left": 0, "top": 400, "width": 320, "height": 30, "text": "Close", "textSize": 14}
]}
